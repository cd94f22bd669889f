package lanranix.ports;

import java.util.Vector;

/**
 * A port pin and the descriptions of the hardware connected to it.
 */
public class Pin {
    private int portNumber;
    private int pinNumber;
    private Vector descriptions = new Vector();
    private Vector toolTips = new Vector();

    Pin(int portNumber, int pinNumber) {
        this.portNumber = portNumber;
        this.pinNumber = pinNumber;
    }

    void addDescription(String description, String toolTip) {
        descriptions.addElement(description);
        toolTips.addElement(toolTip);
    }

    public boolean isConnectedToHardware() {
        return !descriptions.isEmpty();
    }

    public String[] getDescriptions() {
        String[] s = new String[descriptions.size()];
        descriptions.copyInto(s);
        return s;
    }

    /**
     * The tool tips that were given, one line each, or null when none was.
     */
    public String getToolTip() {
        String tip = null;
        for (int i = 0; i < toolTips.size(); i++) {
            if (toolTips.elementAt(i) == null) continue;
            tip = (tip == null ? "" : tip + "\n") + toolTips.elementAt(i);
        }
        return tip;
    }

    public int getPortNumber() {
        return portNumber;
    }

    public int getPinNumber() {
        return pinNumber;
    }
}
