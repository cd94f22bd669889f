package lanranix.exceptions;

/**
 * Thrown when an operand is expected but not found.
 * 
 */
public class OperandExpectedException extends Edsim51Exception {
    public OperandExpectedException(String mneumonic) {
        super();
        // The mnemonic doubles as codeLine, so getErrorStart finds it only on a line by itself.
        this.codeLine = mneumonic;
    }

    public String toString() {
        return "OperandExpectedException: Operand Expected - " + codeLine.trim();
    }
}
