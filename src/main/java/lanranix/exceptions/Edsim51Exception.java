/*
 * Base for assembler errors that carry the offending source text in codeLine; getErrorStart finds
 * that text in the whole program and getErrorEnd turns the start into an end offset.
 */
package lanranix.exceptions;

import java.util.Vector;

/**
 * Base class for specialised exceptions
 * 
 */
public class Edsim51Exception extends Exception {
    public String codeLine;

    /**
     * Returns the offset of the first match that fills a whole line, bounded by text start or a
     * newline on each side, else -1; commentsRegions is not read.
     */
    public int getErrorStart(String entireCode, Vector commentsRegions) {
        for (int i = 0; i < entireCode.length(); ++i) {
            int errorStart = entireCode.indexOf(codeLine, i);
            if (errorStart == -1) {
                return -1;
            }
            int followingCharacterIndex = errorStart + codeLine.length();
            if (((errorStart == 0) || (entireCode.charAt(errorStart - 1) == '\n'))
                    && ((entireCode.length() == followingCharacterIndex) || entireCode.charAt(followingCharacterIndex) == '\n'))
                return errorStart;
            i = errorStart;
        }
        return -1;
    }

    public int getErrorEnd(int errorStart) {
        if (errorStart != -1) {
            return errorStart + codeLine.length();
        }
        return -1;
    }
}
