package lanranix.exceptions;

/**
 * Thrown if a byte address was expected but an invalid byte address found.
 * 
 */
public class WrongOperandTypeException extends Edsim51Exception {
    private boolean isByteInstruction;

    /**
     * If isByteInstruction is true then a byte address was expected. If false then
     * a bit address was expected.
     */
    public WrongOperandTypeException(String codeLine, boolean isByteInstruction) {
        // codeLine is both located in the source by getErrorStart and printed, trimmed, in the
        // message.
        this.codeLine = codeLine;
        this.isByteInstruction = isByteInstruction;
    }

    public String toString() {
        String message;
        if (isByteInstruction) {
            message = "Byte address expected - " + codeLine.trim();
        } else {
            message = "Bit address expected - " + codeLine.trim();
        }
        return "WrongOperandTypeException: " + message;
    }
}
