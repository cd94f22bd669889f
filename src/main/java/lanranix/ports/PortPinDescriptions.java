package lanranix.ports;

/**
 * What a target board has connected to each of the 32 port pins.
 */
public class PortPinDescriptions {
    private Pin[] pins = new Pin[32];

    public PortPinDescriptions() {
        for (int i = 0; i < 32; i++) pins[i] = new Pin(i / 8, i % 8);
    }

    public void setPortPinDescription(int portNumber, int pinNumber, String description, String toolTip) {
        getPin(portNumber, pinNumber).addDescription(description, toolTip);
    }

    public Pin getPin(int portNumber, int pinNumber) {
        return pins[(portNumber & 3) * 8 + (pinNumber & 7)];
    }

    /**
     * P0.0 to P3.7, in that order.
     */
    public Pin[] getPins() {
        return pins;
    }
}
