/*
 * Reports a label defined more than once, keeping the offending code line so the base class can
 * locate it.
 */
package lanranix.exceptions;

/**
 * Thrown if duplicate labels found in code.
 * 
 */
public class DuplicateLabelException extends Edsim51Exception {
    private String label;

    public DuplicateLabelException(String codeLine, String label) {
        super();
        this.codeLine = codeLine;
        this.label = label;
    }

    public String toString() {
        return "DuplicateLabelException: Duplicate Label - " + label.trim();
    }
}
