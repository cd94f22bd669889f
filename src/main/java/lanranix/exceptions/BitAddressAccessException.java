/*
 * Memory access exception for bit addresses whose message can instead say that a byte is not bit
 * addressable, once flagged after construction through isBitAddressableError.
 */
package lanranix.exceptions;

/**
 * Thrown if trying to access a bit that is not bit addresssable in internal
 * memory.
 * 
 */
public class BitAddressAccessException extends AddressAccessException {

    /**
     * Starts false, so unless isBitAddressableError(true) is called the message follows the
     * address-and-data form.
     */
    private boolean bitAddressableError = false;

    public BitAddressAccessException(int address, int data) {
        super(address, data);
    }

    public BitAddressAccessException(int address) {
        super(address);
    }

    public String toString() {
        String message;
        if (bitAddressableError) {
            message = "BitAddressAccessException: Byte address " + address + " is not bit addressable";
        } else {
            message = "BitAddressAccessException: Error accessing address " + address;
            if (!noData) {
                message += " with data " + data;
            }
        }
        return message;
    }

    public void isBitAddressableError(boolean error) {
        this.bitAddressableError = error;
    }

}
