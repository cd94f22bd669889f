package lanranix.ports;

import java.util.Vector;

/**
 * One of the 8051's ports: a latch, which the program writes, and eight pins. A pin reads 1 only
 * while its latch bit is 1 and no hardware holds it low.
 */
public class Port {
    /**
     * At most one GUI refresh caused by hardware in this many milliseconds.
     */
    private static final long GUI_UPDATE_INTERVAL = 100;

    private int latch = 0xFF;
    /**
     * For each pin, the ids of the hardware that holds it low.
     */
    private Vector[] heldLow = new Vector[8];
    private long lastGuiUpdate = 0;

    public Port() {
        for (int i = 0; i < 8; i++) heldLow[i] = new Vector();
    }

    public int getLatch() {
        return latch;
    }

    public void setLatch(int latch) {
        this.latch = latch & 0xFF;
    }

    public int getPortPin(int pin) {
        if (((latch >> pin) & 1) == 1 && heldLow[pin].isEmpty()) return 1;
        return 0;
    }

    public int getPortPins() {
        int pins = 0;
        for (int i = 0; i < 8; i++) pins |= getPortPin(i) << i;
        return pins;
    }

    /**
     * Hardware hardwareId lets go of the pin. Returns whether the pin now reads 1.
     */
    public boolean hardwareSetPortPin(int pin, int hardwareId) {
        heldLow[pin].removeElement(new Integer(hardwareId));
        return getPortPin(pin) == 1;
    }

    /**
     * Hardware hardwareId holds the pin low.
     */
    public void hardwareClearPortPin(int pin, int hardwareId) {
        Integer id = new Integer(hardwareId);
        if (!heldLow[pin].contains(id)) heldLow[pin].addElement(id);
    }

    public boolean isItTimeToUpdateGui() {
        long now = System.currentTimeMillis();
        if (now - lastGuiUpdate < GUI_UPDATE_INTERVAL) return false;
        lastGuiUpdate = now;
        return true;
    }
}
