package lanranix.gui;

/**
 * Screen output showing value in an address in memory. Value can't be changed
 * 
 */
public class DisplayBox extends Box {

    DisplayBox(int address, String label) {
        super(address, label);
        textField.setEditable(false);
    }

    /**
     * Overridden as a no-op so the box stays read-only whatever callers request.
     */
    void setEditable(boolean editable) {
        return;
    }

}
