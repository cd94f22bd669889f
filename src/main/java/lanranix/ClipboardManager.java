/*
 * Copies text to the system clipboard as a plain string selection.
 */
package lanranix;

import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;

public class ClipboardManager {

    public void copy(String text) {
        StringSelection selection = new StringSelection(text);
        // The selection also serves as its own clipboard owner.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(selection, selection);
    }
}
