/*
 * Drives MainPanel with a Board whose port and drawing updates do nothing and which only records
 * the zoom size. The tests cover the memory window, zoom, settings saved at exit, assembling and
 * stepping, running to a breakpoint, syntax errors, start-up, the detachable source pane and the
 * bug report. Actions run on the Swing event thread through invokeAndWait, and an empty
 * invokeAndWait waits for work queued earlier before the asserts. The files a test writes are
 * deleted after each test.
 */
package lanranix;

import static org.junit.Assert.*;

import lanranix.instructions.DataByte;
import lanranix.instructions.Instruction;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class MainPanelTest {
    /**
     * Every Board is built on this file, so a new Board reads hardware settings that an earlier
     * one saved.
     */
    private static final File HARDWARE = new File(System.getProperty("java.io.tmpdir"), "mainPanelTestHardware.ser");

    static class Board extends TargetBoard {
        boolean large;

        Board() {
            super(HARDWARE.getPath());
            // Passes a bare JPanel, the name Test and 1 to init.
            init(new JPanel(), "Test", "1");
        }

        public void updatePortPins() {
        }

        public void updateTargetBoardGraphics() {
        }

        public void setTargetBoardGraphicsSize(boolean large) {
            this.large = large;
        }
    }

    private Board board = new Board();
    private MainPanel panel = new MainPanel(board);

    @After
    public void deleteSettings() {
        // Removing both files keeps settings saved by one test from being read by the next test's
        // MainPanel and Board.
        new File("lanranix_TestSettings.ser").delete();
        HARDWARE.delete();
    }

    private static void enter(JTextField field, String text) {
        field.setText(text);
        // postActionEvent fires the field's action listeners just as pressing Enter would.
        field.postActionEvent();
    }

    /** Lets the EDT run what updateGui passed to it. */
    private void updateGui() throws Exception {
        panel.updateGui();
        // The empty task returns only after the work that updateGui queued on the event thread has
        // run, so the colours are final when the test reads them.
        SwingUtilities.invokeAndWait(() -> {});
    }

    /** Memory window: 16 column headings, 8 row headings, then the 128 bytes. */
    private JTextField cell(int i) {
        // Cells 0-15 are column headings and 16-23 row headings, so byte k of the window is
        // cell(24 + k), and cell(16) is the first row's address.
        return (JTextField) panel.memoryWindow.getComponent(i);
    }

    @Test
    public void memoryWindowShowsCodeMemoryFromTypedAddress() throws Exception {
        panel.cpu.memory.setCodeByte(0x1234, new DataByte(0x5A));
        // The start field and the type button together place code address 1234H in the first row
        // at column 4, cell 28.
        enter(panel.startAddressField, "1230h");
        panel.memoryTypeButton.doClick();
        assertFalse(panel.settings.isDataMemoryDisplayed());
        assertEquals(0x1230, panel.settings.getCodeWindowStartAddress());
        assertEquals("1230", cell(16).getText());
        assertEquals("5A", cell(24 + 4).getText());
        // 10000H is past the 64K code space, so the entry is refused and the field shows the
        // current start again as 0x1230.
        enter(panel.startAddressField, "10000h");
        assertEquals("0x1230", panel.startAddressField.getText());
        // The second click goes back to data memory with the window at 0, so cell 28 shows data
        // byte 04H.
        panel.memoryTypeButton.doClick();
        assertEquals("00", cell(24 + 4).getText());
        // A changed byte shows red until a refresh finds it unchanged.
        panel.cpu.memory.writeByte(0x10, 3);
        updateGui();
        assertEquals(Color.RED, cell(24 + 0x10).getForeground());
        updateGui();
        assertNotEquals(Color.RED, cell(24 + 0x10).getForeground());
    }

    @Test
    public void zoomSwitchesEveryPartAndBack() {
        // One click sets the large size everywhere: 18-point message font and 30-pixel cells; a
        // second click gives back 12 and 20.
        panel.zoomMouseClicked();
        assertFalse(panel.settings.isSmall());
        assertTrue(board.large);
        assertEquals(18, panel.messageBox.getFont().getSize());
        assertEquals(30, cell(24).getPreferredSize().width);
        panel.zoomMouseClicked();
        assertTrue(panel.settings.isSmall());
        assertFalse(board.large);
        assertEquals(12, panel.messageBox.getFont().getSize());
        assertEquals(20, cell(24).getPreferredSize().width);
    }

    @Test
    public void settingsWrittenAtExitAreReadBack() {
        enter(panel.clockField, "24");
        // The text fast is not a number, so 24 stays; twelve clocks per machine cycle gives 12 /
        // 24 = 0.5.
        enter(panel.clockField, "fast");
        assertEquals("24.0", panel.clockField.getText());
        assertEquals(0.5, panel.cpu.getMachineCycleLength(), 1e-9);
        panel.settings.setInstructionBatchSize(100);
        panel.memoryTypeButton.doClick();
        panel.zoomMouseClicked();
        board.setHardwareSetting("led", "on");
        // exitForm saves the panel and hardware settings; a fresh MainPanel and Board then read
        // every changed value back from disk.
        assertTrue(panel.exitForm());
        MainPanel again = new MainPanel(new Board());
        assertEquals(24.0, again.settings.getSystemFreq(), 0);
        assertEquals(100, again.settings.getInstructionBatchSize());
        assertFalse(again.settings.isDataMemoryDisplayed());
        assertFalse(again.settings.isSmall());
        assertEquals("on", new Board().getHardwareSetting("led"));
    }

    @Test
    public void assembleStepAndResetFollowTheListing() throws Exception {
        panel.codeBox.setSource("MOV A,#5\nINC A\nINC A");
        // Stepping unassembled source first assembles it into a listing with the address before
        // each line, then runs MOV A,#5; the 2-byte MOV puts the highlight on 0002.
        SwingUtilities.invokeAndWait(panel::stepMouseClicked);
        assertTrue(panel.codeBox.getText().startsWith("0000| MOV A,#5\n0002| INC A"));
        assertEquals(5, panel.cpu.memory.readByte(Memory.A));
        assertEquals(panel.codeBox.getText().indexOf("0002|"), panel.codeBox.getHighlighter().getHighlights()[0].getStartOffset());
        SwingUtilities.invokeAndWait(panel::stepMouseClicked);
        // After the 1-byte INC A at 0002 the highlight is on 0003 and the message names the
        // instruction just run.
        assertEquals(panel.codeBox.getText().indexOf("0003|"), panel.codeBox.getHighlighter().getHighlights()[0].getStartOffset());
        assertEquals("INC A", panel.messageBox.getText());
        SwingUtilities.invokeAndWait(panel::resetMouseClicked);
        assertEquals("MOV A,#5\nINC A\nINC A", panel.codeBox.getText());
        assertEquals(0, panel.cpu.memory.readByte(Memory.A));
    }

    @Test(timeout = 10000)
    public void runStopsAtBreakpoint() throws Exception {
        // INC A takes address 0 and CJNE 1-3, so HERE is at 4: the loop repeats until A reaches 3
        // and the run stops at the breakpoint there.
        panel.codeBox.setSource("LOOP: INC A\nCJNE A,#3,LOOP\nHERE: SJMP HERE");
        panel.assmMouseClicked();
        panel.cpu.setBreakpoint(4);
        SwingUtilities.invokeAndWait(panel::runMouseClicked);
        // The panel clears runThread when a run ends; the 10-second timeout fails the test if it
        // never does.
        while (panel.runThread != null) {
            Thread.sleep(10);
        }
        // Lets any GUI update queued by the finished run reach the message box first.
        SwingUtilities.invokeAndWait(() -> {});
        assertEquals(4, panel.cpu.getPc());
        assertEquals(3, panel.cpu.memory.readByte(Memory.A));
        assertEquals("Breakpoint at 0x0004", panel.messageBox.getText());
    }

    @Test
    public void syntaxErrorSelectsItsLine() {
        // The bad second line must be selected and shown in the message, no listing shown and the
        // CPU left stopped.
        panel.codeBox.setSource("MOV A,#1\nFOO BAR\n");
        panel.assmMouseClicked();
        assertFalse(panel.codeBox.isListingShown());
        assertFalse(panel.cpu.running);
        assertEquals("FOO BAR", panel.codeBox.getSelectedText());
        assertEquals("Syntax Error - FOO BAR", panel.messageBox.getText());
    }

    /**
     * Returns the first visible frame whose title begins with titleStart, or null; hidden frames
     * from earlier tests are passed over.
     */
    private static Frame visibleFrame(String titleStart) {
        Frame[] frames = Frame.getFrames();
        for (int i = 0; i < frames.length; i++) {
            if (frames[i].isVisible() && frames[i].getTitle().startsWith(titleStart)) return frames[i];
        }
        return null;
    }

    @Test
    public void startShowsTheBoardInTheMainWindow() throws Exception {
        MainPanel.main(new String[0]);
        // Lets event-thread work queued by main finish before the frames are searched.
        SwingUtilities.invokeAndWait(() -> {});
        JFrame frame = (JFrame) visibleFrame("LanraNix 1.0");
        try {
            MainPanel started = (MainPanel) frame.getContentPane().getComponent(0);
            assertTrue(SwingUtilities.isDescendingFrom(started.codeBox, started));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void unlockedCodeBoxComesBackWhenItsWindowCloses() throws Exception {
        // Unlocking moves codeBox into a frame of its own; hiding that frame must put it back
        // under the panel.
        SwingUtilities.invokeAndWait(panel::unlockMouseClicked);
        Frame unlocked = visibleFrame("LanraNix - Source Code Pane");
        assertTrue(SwingUtilities.isDescendingFrom(panel.codeBox, unlocked));
        SwingUtilities.invokeAndWait(() -> unlocked.setVisible(false));
        SwingUtilities.invokeAndWait(() -> {});
        assertTrue(SwingUtilities.isDescendingFrom(panel.codeBox, panel));
        unlocked.dispose();
    }

    @Test
    public void unexpectedExceptionOpensABugReportThatCopies() throws Exception {
        panel.codeBox.setSource("NOP");
        SwingUtilities.invokeAndWait(panel::assmMouseClicked);
        // Puts an instruction whose execute throws in place of the assembled NOP at 0, so stepping
        // hits an exception the panel does not expect.
        panel.cpu.memory.setCodeByte(0, new Instruction() {
            public int getOpcode() {
                return 0;
            }

            public Instruction getInstruction(String line) {
                return null;
            }

            public int execute(Memory memory, int pc) {
                throw new IllegalStateException("simulator fault");
            }
        });
        SwingUtilities.invokeAndWait(panel::stepMouseClicked);
        BugFrame bugFrame = (BugFrame) visibleFrame("Software Bug Discovered");
        // The text copied to the system clipboard must hold the exception message and a stack
        // frame from stepMouseClicked.
        bugFrame.copyMouseClicked(null);
        bugFrame.dispose();
        String copied = (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
        assertTrue(copied.contains("simulator fault") && copied.contains("MainPanel.stepMouseClicked"));
    }
}
