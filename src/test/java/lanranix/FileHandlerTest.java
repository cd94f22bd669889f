/*
 * Tests FileHandler saving and loading through real file choosers, each answered by a Swing timer
 * that finds the shown dialog, and failures reported through ReturnedData rather than thrown. The
 * chooser's starting folder and filter are recorded in seen, so the test can check them against
 * the last place and filter kept in Settings.
 */
package lanranix;

import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.Timer;

import lanranix.settings.Settings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileHandlerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private String seen;

    @Test
    public void saveThenLoadThroughChoosersKeepsTextAndLastPlace() throws Exception {
        MainPanel sim = new MainPanel(null);
        Settings settings = sim.getSettings();
        File dir = tmp.newFolder();
        // The last file lies in the root folder and the last filter is the hex one.
        settings.setLastFilePath(new File(tmp.getRoot(), "old.asm"));
        settings.setLastFileFilterDesc(new HexFileFilter());
        FileHandler handler = new FileHandler(sim);
        String code = "org 0\n\tmov a,#'x' ; c\n";
        // No extension is given; the later load of prog.asm shows that save adds ".asm".
        approveWhenShown(new File(dir, "prog"));
        assertTrue(handler.saveFile(code).success);
        // The chooser starts in the last file's folder and uses the assembly filter, not the
        // stored hex one.
        assertEquals(tmp.getRoot() + "|Assembly Files (*.a; *.asm)", seen);
        approveWhenShown(new File(dir, "prog.asm"));
        assertEquals(code, handler.loadFile().code);
        // After the save, the next chooser starts in the folder it saved to.
        assertEquals(dir + "|Assembly Files (*.a; *.asm)", seen);
    }

    @Test
    public void failuresReportThroughReturnedData() throws Exception {
        FileHandler handler = new FileHandler(new MainPanel(null));
        File missing = new File(tmp.getRoot(), "no/prog.asm");
        // The parent folder does not exist, so the result carries the exception text.
        FileHandler.ReturnedData rd = handler.saveFile("nop", missing);
        assertFalse(rd.success);
        assertTrue(rd.message.startsWith("java.io.FileNotFoundException"));
        assertFalse(handler.loadFile(missing).success);
        File dos = tmp.newFile("dos.A");
        handler.saveFile("nop\r\nret", dos);
        // CRLF line ends are saved, then read back as LF.
        assertEquals("nop\nret", handler.loadFile(dos).code);
        HexFileFilter filter = new HexFileFilter();
        // The hex filter accepts upper-case .HEX and any folder, not a .A file.
        assertTrue(filter.accept(new File("P.HEX")) && filter.accept(tmp.getRoot()));
        assertFalse(filter.accept(dos));
    }

    @Test
    public void closingTheSavePromptCancels() throws Exception {
        MainPanel sim = new MainPanel(null);
        // Closes each dialog shown, the prompt and any chooser after it, with its close button.
        Timer timer = new Timer(100, e -> {
            for (Window w : Window.getWindows()) {
                // Every 100 ms, each showing dialog gets a window-closing event.
                if (w.isShowing() && w instanceof JDialog) w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
            }
        });
        timer.start();
        try {
            // Closing the prompt by its close button counts as CANCEL.
            assertEquals(CodeNotSaved.CANCEL, new CodeNotSaved(sim, "Save?", true).showConfirmDialog());
        } finally {
            timer.stop();
        }
    }

    /** Picks file in the next chooser, noting where it started. */
    private void approveWhenShown(final File file) {
        final Timer timer = new Timer(100, null);
        timer.addActionListener(e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog) {
                    // Stopped first so this timer answers only one chooser.
                    timer.stop();
                    // The chooser is taken to be the dialog's first content component.
                    JFileChooser fc = (JFileChooser) ((JDialog) w).getContentPane().getComponent(0);
                    seen = fc.getCurrentDirectory() + "|" + fc.getFileFilter().getDescription();
                    fc.setSelectedFile(file);
                    fc.approveSelection();
                }
            }
        });
        timer.start();
    }
}
