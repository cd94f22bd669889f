package lanranix.exceptions;

import javax.swing.JPanel;

/**
 * Thrown if there is an error connecting to the target board.
 * 
 */
public class TargetBoardConnectionException extends Exception {
    private String message = "";

    public TargetBoardConnectionException(JPanel gui) {
        // Detail text is added only for a null panel; otherwise toString gives just the class
        // name.
        if (gui == null) {
            message = ":[JPanel gui is null]";
        }
    }

    public String toString() {
        return "TargetBoardConnectionException" + message;
    }
}
