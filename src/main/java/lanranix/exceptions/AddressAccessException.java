/*
 * Exception describing a failed internal memory access; the constructor used decides which of the
 * messages toString builds.
 */
package lanranix.exceptions;

/**
 * Thrown if error accessing internal memory.
 * 
 */
public class AddressAccessException extends Edsim51Exception {
    int address;

    int data;

    /**
     * Set by the address-only constructor so that toString leaves out the data value.
     */
    boolean noData;

    /**
     * A non-empty name takes priority in toString and reports an unrecognised operand; the name
     * constructor leaves address and data at zero.
     */
    private String name = "";

    public AddressAccessException(int address, int data) {
        codeLine = "";
        this.address = address;
        this.data = data;
        noData = false;
    }

    public AddressAccessException(int address) {
        codeLine = "";
        this.address = address;
        this.noData = true;
    }

    public AddressAccessException(String name) {
        codeLine = "";
        this.name = name;
    }

    public String toString() {
        String message;
        if (!name.equals("")) {
            message = "AddressAccessException: Unrecognised operand " + name.trim();
        } else {
            message = "AddressAccessException: Error accessing address " + address;
            if (!noData) {
                message += " with data " + data;
            }
        }
        return message;
    }
}
