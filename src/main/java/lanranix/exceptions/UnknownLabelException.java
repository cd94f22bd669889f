package lanranix.exceptions;

import lanranix.Assembler;

/**
 * Thrown if unrecognised symbols encountered whilst assembling code.
 * 
 */
public class UnknownLabelException extends Edsim51Exception {
    private String label;

    private boolean isKeyword;

    public UnknownLabelException(String codeLine, String label) {
        super();
        this.codeLine = codeLine; // The line of Assembly code that caused the exception
        this.label = label.trim(); // The unkown label in the code, string is trimmed so it does not contain extra white space.
    }

    public UnknownLabelException(String codeLine, String label, boolean isKeyword) {
        super();
        this.codeLine = codeLine;
        // Unlike the two-argument constructor, the label is stored untrimmed, so the register and
        // empty checks in toString see any surrounding spaces.
        this.label = label;
        this.isKeyword = isKeyword;
    }

    public String toString() {
        // isKeyword is false unless the three-argument constructor sets it; register names are
        // checked first, so a register is never reported as a keyword.
        if (!isKeyword) {
            if (Assembler.isRegister(label)) {
                return "InvalidOperandException: Invalid Operand - " + label + " cannot be used here";
            }
            return "UnknownLabelException: Unknown Label - " + label;

        }
        if (Assembler.isRegister(label)) {
            return "InvalidLabelException: Invalid Label - " + label + " is a register";
        }
        if (label.length() == 0) {
            return "InvalidLabelException: Label expected";
        }
        return "InvalidLabelException: Invalid Label - " + label + " is keyword";

    }
}
