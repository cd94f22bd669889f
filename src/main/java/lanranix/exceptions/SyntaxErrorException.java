/*
 * Syntax error built from codeLine; text ending in "out of range" is shown as it stands, without
 * the "Syntax Error" prefix.
 */
package lanranix.exceptions;

/**
 * Thrown if code not valid syntax.
 * 
 */
public class SyntaxErrorException extends Edsim51Exception {
    public SyntaxErrorException(String codeLine) {
        super();
        this.codeLine = codeLine;
    }

    public String toString() {
        if (codeLine.endsWith("out of range")) {
            return "SyntaxErrorException: " + codeLine.trim();
        }
        return "SyntaxErrorException: Syntax Error - " + codeLine.trim();
    }
}
