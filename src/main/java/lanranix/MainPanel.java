/*
 * Builds the simulator window around one Cpu that the target board, register, port and memory
 * views all share, and routes each control button to a handler. Settings are read when the panel
 * is built, changed by the zoom, memory-type, start-address and clock controls, and written in
 * exitForm. Run steps the Cpu in batches on its own thread until pauseRequested is set, while
 * updateGui passes refreshes from that thread to the EDT and merges them through guiUpdatePending.
 * Handlers that assemble, step or reset call stopRun first, so the run thread has ended before
 * they touch the Cpu.
 */
package lanranix;

import lanranix.gui.MemoryWindow;
import lanranix.gui.PortPanel;
import lanranix.gui.RegisterPanel;
import lanranix.instructions.ExecutedInstructionInfo;
import lanranix.settings.Settings;
import lanranix.settings.SettingsReaderWriter;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * The main window: registers and memory, the code box with its controls, the ports, and the
 * target board below.
 */
public class MainPanel extends JPanel {
    /**
     * Shared with the Cpu, the register and port panels, and FileHandler, which keeps the last
     * file path and filter here.
     */
    public Settings settings;

    /** The program's 8051; the board and the views share it. */
    public Cpu cpu;

    /**
     * May be null; every use in this class checks for null, and the layout then shows a "no target
     * board" label.
     */
    private TargetBoard board;

    private SettingsReaderWriter settingsReaderWriter;

    private Sizes sizes = new Sizes();

    /**
     * Package-private; unlockMouseClicked hands it to the unlocked frame, and
     * unlockedAssemblyCodeBoxClosed puts it back in codeScrollPane.
     */
    AssemblyCodeBox codeBox;

    private JScrollPane codeScrollPane = new JScrollPane();

    JTextArea messageBox = new JTextArea();

    private JScrollPane messageScrollPane = new JScrollPane(messageBox);

    private RegisterPanel registers;

    private PortPanel ports;

    MemoryWindow memoryWindow;

    /**
     * Holds the start address of the code memory view as four hex digits; startAddressEntered
     * keeps it in step with the settings.
     */
    JTextField startAddressField = new JTextField();

    JTextField clockField = new JTextField();

    private UpdateFreqPanel updateFreqPanel;

    /** Control buttons, sized by their number of letters. */
    private Vector buttons = new Vector();

    /**
     * Its text is Pause while runThread is alive and goes back to Run when the run thread ends.
     */
    private JButton runButton;

    private JButton removeAllBreakpointsButton;

    JButton memoryTypeButton;

    /** White labels on the black panels. */
    private Vector labels = new Vector();

    private JLabel noTargetBoardLabel;

    private Vector alwaysOnTopFrames = new Vector();

    private Vector alwaysOnTopCheckBoxes = new Vector();

    /**
     * Built on the first Unlock and reused afterwards.
     */
    private UnlockedAssemblyCodeFrame unlockedFrame;

    /**
     * Non-null while the run loop is going; runMouseClicked uses it to tell Run from Pause, and
     * the run thread clears it as its last step.
     */
    volatile Thread runThread;

    /**
     * Set by Pause, by stopRun or by a breakpoint; the run loop checks it before every
     * instruction.
     */
    private volatile boolean pauseRequested;

    /**
     * True while a refresh is queued on the EDT, so background calls to updateGui add no second
     * one.
     */
    private volatile boolean guiUpdatePending;

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            DITargetBoard board = new DITargetBoard();
            final MainPanel panel = new MainPanel(board);
            // nonEmpty drops the separator when a part is null or empty: a title "X" with no
            // version gives "LanraNix - X".
            JFrame frame = new JFrame("LanraNix" + nonEmpty(" - ", board.getTitle()) + nonEmpty(" ", board.getVersion()));
            // Closing is left to the listener, so exitForm can cancel it and keep the window open.
            frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
            frame.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent evt) {
                    if (panel.exitForm()) {
                        System.exit(0);
                    }
                }
            });
            frame.getContentPane().add(panel);
            frame.pack();
            frame.setVisible(true);
        });
    }

    private static String nonEmpty(String prefix, String s) {
        return s == null || s.equals("") ? "" : prefix + s;
    }

    public MainPanel(TargetBoard board) {
        this.board = board;
        // Passes the board's title, or null when there is no board, and reads the settings before
        // anything that depends on them is built.
        settingsReaderWriter = new SettingsReaderWriter(this, board == null ? null : board.getTitle());
        settings = settingsReaderWriter.readSettings();
        // The board gets the Cpu before the views are built, so all of them refer to the same
        // instance.
        cpu = new Cpu(settings);
        if (board != null) {
            board.setCpu(cpu);
            board.setMainPanel(this);
        }
        codeBox = new AssemblyCodeBox(cpu);
        codeScrollPane.setViewportView(codeBox);
        messageBox.setEditable(false);
        messageBox.setLineWrap(true);
        // The register panel gets updateGui as a callback, so an edit made in it refreshes every
        // view.
        registers = new RegisterPanel(cpu, settings, this::updateGui);
        ports = new PortPanel(cpu, settings, registers, board == null ? null : board.getPortPinDescriptions());
        memoryWindow = new MemoryWindow(memoryValues(), settings.isSmall(), settings.isDataMemoryDisplayed());
        updateFreqPanel = new UpdateFreqPanel(this);
        // Starts with empty text; the updateGui call at the end of the constructor sets it through
        // updateMemoryWindow.
        memoryTypeButton = button("", this::memoryTypeMouseClicked);
        startAddressField.setText(Text.inHex(settings.getCodeWindowStartAddress(), true, 4));
        startAddressField.addActionListener(e -> startAddressEntered());
        clockField.setText(String.valueOf(settings.getSystemFreq()));
        clockField.addActionListener(e -> clockEntered());
        JPanel controls = stack(false, button("Assm", this::assmMouseClicked), button("Step", this::stepMouseClicked),
                runButton = button("Run", this::runMouseClicked), button("Reset", this::resetMouseClicked),
                button("New", this::newMouseClicked), button("Load", this::loadMouseClicked), button("Save", this::saveMouseClicked),
                button("Unlock", this::unlockMouseClicked), button("Zoom", this::zoomMouseClicked));
        // Made through button(), so it joins the buttons list, but setSmall then overrides its
        // letter-based size with a fixed one.
        removeAllBreakpointsButton = button("Remove All Breakpoints", this::removeAllBreakpointsMouseClicked);
        JPanel micro = stack(true, registers, stack(false, memoryTypeButton, label("Code start"), startAddressField), memoryWindow);
        JPanel assembly = stack(true, controls, codeScrollPane, messageScrollPane,
                stack(false, removeAllBreakpointsButton, updateFreqPanel, label("Clock (MHz)"), clockField));
        Component boardGui = board == null ? null : board.getGui();
        if (boardGui == null) {
            boardGui = noTargetBoardLabel = label("no target board");
        }
        setLayout(new BorderLayout());
        // Top row: the registers and memory, the code column and the ports; the board's GUI, or
        // the label, goes below.
        add(stack(true, stack(false, micro, assembly, ports), boardGui), BorderLayout.CENTER);
        // No window holds the panel yet at this point, so setSmall skips its pack.
        setSmall(settings.isSmall());
        updateGui();
    }

    /** A black panel holding the components in one column, or in one row. */
    private static JPanel stack(boolean column, Component... components) {
        JPanel panel = new JPanel(new GridBagLayout());
        panel.setBackground(Color.BLACK);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = new Insets(2, 2, 2, 2);
        for (int i = 0; i < components.length; i++) {
            // A column puts component i in row i of column 0; a row puts it in column i of row 0.
            gbc.gridx = column ? 0 : i;
            gbc.gridy = column ? i : 0;
            panel.add(components[i], gbc);
        }
        return panel;
    }

    private JButton button(String text, Runnable handler) {
        JButton button = new JButton(text);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.addActionListener(e -> handler.run());
        buttons.add(button);
        return button;
    }

    private JLabel label(String text) {
        JLabel label = new JLabel(text);
        label.setForeground(Color.WHITE);
        labels.add(label);
        return label;
    }

    private static void setFixedSize(JComponent component, Dimension d) {
        component.setPreferredSize(d);
        component.setMinimumSize(d);
    }

    /** Every part takes Sizes' small or large values. */
    private void setSmall(boolean small) {
        // Stored in the settings, so the chosen size is written out on exit.
        settings.setSmall(small);
        registers.makeSmall(small);
        ports.makeSmall(small);
        memoryWindow.makeSmall(small);
        if (board != null) {
            board.setTargetBoardGraphicsSize(!small);
        }
        Font font = small ? sizes.fontBoldSmall : sizes.fontBoldLarge;
        updateFreqPanel.setMenuFont(small ? sizes.comboBoxFontSmall : sizes.comboBoxFontLarge);
        updateFreqPanel.setLabelFont(font);
        updateFreqPanel.setUpdateFreqComboBoxSize(small ? sizes.updateFreqComboBoxSmall : sizes.updateFreqComboBoxLarge);
        codeBox.setLarge(!small);
        messageBox.setFont(small ? sizes.fontSmall : sizes.fontLarge);
        for (int i = 0; i < buttons.size(); i++) {
            JButton button = (JButton) buttons.elementAt(i);
            button.setFont(font);
            // Five letters at least, so that Run has room for Pause.
            int letters = Math.max(5, button.getText().length());
            // Example: "Assm" has four letters, so it takes the minimum of five and is five
            // per-letter widths wide; the memory-type and breakpoint buttons get their own sizes
            // just below.
            setFixedSize(button, small ? new Dimension((int) (letters * sizes.controlButtonPerLetterWidthSmall), sizes.controlButtonHeightSmall)
                    : new Dimension((int) (letters * sizes.controlButtonPerLetterWidthLarge), sizes.controlButtonHeightLarge));
        }
        setFixedSize(removeAllBreakpointsButton, small ? sizes.removeAllBreakpointsButtonSmall : sizes.removeAllBreakpointsButtonLarge);
        setFixedSize(memoryTypeButton, small ? sizes.memoryTypeButtonSmall : sizes.memoryTypeButtonLarge);
        for (int i = 0; i < labels.size(); i++) {
            ((JLabel) labels.elementAt(i)).setFont(font);
        }
        if (noTargetBoardLabel != null) {
            noTargetBoardLabel.setFont(small ? sizes.notTargetBoardLabelFontSmall : sizes.notTargetBoardLabelFontLarge);
        }
        startAddressField.setFont(font);
        clockField.setFont(font);
        setFixedSize(startAddressField, small ? sizes.microSixteenBitFieldSmall : sizes.microSixteenBitFieldLarge);
        setFixedSize(clockField, small ? sizes.microSixteenBitFieldSmall : sizes.microSixteenBitFieldLarge);
        setFixedSize(codeScrollPane, small ? sizes.assemblyCodeBoxPanelSmall : sizes.assemblyCodeBoxPanelLarge);
        setFixedSize(messageScrollPane, small ? sizes.messageBoxPanelSmall : sizes.messageBoxPanelLarge);
        revalidate();
        // Packing the window makes it grow or shrink to the new sizes.
        Window window = SwingUtilities.getWindowAncestor(this);
        if (window != null) {
            window.pack();
        }
    }

    public void zoomMouseClicked() {
        setSmall(!settings.isSmall());
    }

    /** Column headings, row headings and the 128 bytes MemoryWindow shows. */
    private Vector memoryValues() {
        boolean dataMemory = settings.isDataMemoryDisplayed();
        // Data memory always shows bytes 00-7F, code memory shows 128 bytes from the start address
        // in the settings.
        int start = dataMemory ? 0 : settings.getCodeWindowStartAddress();
        int[] columns = new int[16];
        int[] rows = new int[8];
        int[] values = new int[128];
        try {
            for (int i = 0; i < 128; i++) {
                // Example: start 1234H gives columns 4, 5 … F, 0 … 3 and rows 1234H, 1244H …
                // 12A4H; the 0xFFFF mask makes a start near FFFFH wrap to 0000H.
                columns[i % 16] = (start + i) & 0xF;
                rows[i / 16] = (start + i - i % 16) & 0xFFFF;
                // Addresses 0-127 are internal RAM, so none of readByte's port, SBUF or PSW cases
                // apply to them.
                values[i] = dataMemory ? cpu.memory.readByte(i) : cpu.memory.readCodeByte(start + i);
            }
        } catch (Exception ex) {
        }
        Vector v = new Vector();
        v.add(columns);
        v.add(rows);
        v.add(values);
        return v;
    }

    private void updateMemoryWindow() {
        memoryTypeButton.setText(settings.isDataMemoryDisplayed() ? "Data Memory" : "Code Memory");
        memoryWindow.update(memoryValues(), settings.isDataMemoryDisplayed());
    }

    public void memoryTypeMouseClicked() {
        settings.setDataMemoryDisplayed(!settings.isDataMemoryDisplayed());
        updateMemoryWindow();
    }

    private void startAddressEntered() {
        // Values outside 0-FFFF are ignored, and the field is rewritten with the address that was
        // kept.
        int address = Text.parseNumericData(startAddressField.getText());
        if (address >= 0 && address <= 0xFFFF) {
            settings.setCodeWindowStartAddress(address);
        }
        startAddressField.setText(Text.inHex(settings.getCodeWindowStartAddress(), true, 4));
        updateMemoryWindow();
    }

    private void clockEntered() {
        try {
            // Text that does not parse, zero and negative values leave the stored frequency
            // unchanged; the field then shows the stored value again.
            double freq = Double.parseDouble(clockField.getText().trim());
            if (freq > 0) {
                settings.setSystemFreq(freq);
            }
        } catch (NumberFormatException ex) {
        }
        clockField.setText(String.valueOf(settings.getSystemFreq()));
    }

    /** Refreshes every view from memory; from another thread it is passed to the EDT. */
    public void updateGui() {
        if (!SwingUtilities.isEventDispatchThread()) {
            // A run of small batches would otherwise queue more refreshes than the screen shows.
            if (!guiUpdatePending) {
                guiUpdatePending = true;
                SwingUtilities.invokeLater(() -> {
                    // The flag is cleared before the refresh, so a request made while it runs
                    // queues a new one.
                    guiUpdatePending = false;
                    updateGui();
                });
            }
            return;
        }
        registers.update();
        ports.update();
        updateMemoryWindow();
        // The PC is highlighted only in the listing, since only there do lines correspond to
        // addresses.
        if (codeBox.isListingShown()) {
            codeBox.highlightPc(cpu.getPc());
        }
        if (board != null) {
            // Pins also change while paused: a switch, or a port edited in its box.
            board.updatePortPins();
            board.updateTargetBoardGraphics();
        }
    }

    public void addAlwaysOnTopFrame(JFrame frame) {
        alwaysOnTopFrames.add(frame);
        updateAlwaysOnTop();
    }

    public void addAlwaysOnTopCheckBox(JCheckBox checkBox) {
        alwaysOnTopCheckBoxes.add(checkBox);
        // Every checkbox change recomputes the on-top state of all registered frames.
        checkBox.addItemListener(e -> updateAlwaysOnTop());
        updateAlwaysOnTop();
    }

    /** The board's frames stay on top while one of its checkboxes is selected. */
    private void updateAlwaysOnTop() {
        boolean onTop = false;
        for (int i = 0; i < alwaysOnTopCheckBoxes.size(); i++) {
            onTop |= ((JCheckBox) alwaysOnTopCheckBoxes.elementAt(i)).isSelected();
        }
        for (int i = 0; i < alwaysOnTopFrames.size(); i++) {
            ((JFrame) alwaysOnTopFrames.elementAt(i)).setAlwaysOnTop(onTop);
        }
    }

    public void assmMouseClicked() {
        assemble();
    }

    /** Returns whether code memory now holds the source. */
    private boolean assemble() {
        // The assembler rewrites the code memory the run thread reads, so the run must end first.
        stopRun();
        try {
            // Returns the address of each source line, which the listing uses to show each line
            // next to its address.
            int[] lineAddresses = new Assembler().assemble(codeBox.getSource(), cpu.memory);
            cpu.reset();
            cpu.running = true;
            codeBox.showListing(lineAddresses);
            setMessageBox("Assembled");
            updateGui();
            return true;
        } catch (Exception ex) {
            // The error goes back to the code box to select, and its shortened text goes to the
            // message box.
            codeBox.selectError(ex);
            setMessageBox(Text.lessJavaErrorMessage(ex.toString()));
            return false;
        }
    }

    public void stepMouseClicked() {
        stopRun();
        // Without a listing the source is assembled first; if that fails, the message box already
        // shows the error and nothing is stepped.
        if (!codeBox.isListingShown() && !assemble()) {
            return;
        }
        try {
            ExecutedInstructionInfo info = cpu.step();
            // The pins are updated after each instruction so the board sees every port change, not
            // just the last.
            updatePortPins();
            setMessageBox(info.mneumonic);
        } catch (Exception ex) {
            showError(ex);
        }
        // The views are refreshed even when the step failed, so they show the state it stopped in.
        updateGui();
    }

    /** Run, or Pause while running. */
    public void runMouseClicked() {
        if (runThread != null) {
            // Pause only sets the flag; the run thread finishes its current instruction, then
            // restores the button and message itself.
            pauseRequested = true;
            return;
        }
        if (!codeBox.isListingShown() && !assemble()) {
            return;
        }
        // Cleared before the thread starts, or a flag left from the last pause would stop it at
        // once.
        pauseRequested = false;
        runButton.setText("Pause");
        setMessageBox("Running");
        runThread = new Thread(this::run);
        runThread.start();
    }

    private void run() {
        String message = "Paused";
        Exception error = null;
        try {
            while (!pauseRequested) {
                cpu.startBatch();
                // The batch size is read again for each batch, so a change in the settings takes
                // effect on the next one.
                for (int i = 0; i < settings.getInstructionBatchSize() && !pauseRequested; i++) {
                    ExecutedInstructionInfo info = cpu.step();
                    updatePortPins();
                    if (info.isBreakpoint) {
                        // Stops after the flagged instruction has run; the message gives the PC it
                        // left, in hex.
                        pauseRequested = true;
                        message = "Breakpoint at " + Text.inHex(cpu.getPc(), true, 4);
                    }
                }
                // The last refresh comes with the stop, so the values it changed still show red.
                if (!pauseRequested) {
                    updateGui();
                }
            }
        } catch (Exception ex) {
            error = ex;
        }
        final String stopMessage = message;
        final Exception stopError = error;
        // The button, message and error dialog are Swing calls, so the run thread queues them on
        // the EDT.
        SwingUtilities.invokeLater(() -> {
            runButton.setText("Run");
            setMessageBox(stopMessage);
            if (stopError != null) {
                showError(stopError);
            }
            updateGui();
        });
        // Cleared only after the stop work is queued; from then on a Run click starts a new
        // thread.
        runThread = null;
    }

    private void stopRun() {
        // Copied into a local, since the run thread may set the field to null at any moment.
        Thread thread = runThread;
        if (thread != null) {
            pauseRequested = true;
            try {
                // Waits until the run loop has seen the flag and the thread has ended.
                thread.join();
            } catch (InterruptedException ex) {
            }
        }
    }

    private void updatePortPins() {
        if (board != null) {
            board.updatePortPins();
        }
    }

    /** Errors of the program being run go to the message box; runtime exceptions are bugs to report. */
    private void showError(Exception ex) {
        setMessageBox(Text.lessJavaErrorMessage(ex.toString()));
        // Only a RuntimeException opens the bug report frame, with its stack trace; checked
        // exceptions are shown as a message alone.
        if (ex instanceof RuntimeException) {
            new BugFrame(ex + "\n" + Text.getErrorStackTrace(ex), new ClipboardManager()).setVisible(true);
        }
    }

    public void resetMouseClicked() {
        stopRun();
        // The Cpu is reset before the board so the board starts from the reset port values; the
        // code box then goes back to the editable source.
        cpu.reset();
        if (board != null) {
            board.reset();
        }
        codeBox.showSource();
        updateGui();
    }

    /** True when the user cancels, or saving the changed code fails. */
    private boolean keepCode(String message) {
        if (!codeBox.isChanged()) {
            return false;
        }
        int response = new CodeNotSaved(this, message, false).showConfirmDialog();
        // Any other answer lets the caller go on and discard or replace the code.
        return response == CodeNotSaved.CANCEL || response == CodeNotSaved.YES_BUT_FAILED;
    }

    public void newMouseClicked() {
        // Resets the Cpu and board first, then empties the source.
        if (!keepCode("Save the changes before starting new code?")) {
            resetMouseClicked();
            codeBox.setSource("");
        }
    }

    public void loadMouseClicked() {
        if (codeBox.isChanged()) {
            // With changed code this method only shows the dialog, passing true as its last
            // argument; it does not load the file itself.
            new CodeNotSaved(this, "Save the changes before loading another file?", true).showConfirmDialog();
        } else {
            loadFileToAssemblyCodeBox();
        }
    }

    public void loadFileToAssemblyCodeBox() {
        FileHandler.ReturnedData data = new FileHandler(this).loadFile();
        // A cancelled chooser gives success false and a null message, so nothing happens; a read
        // error is shown in the message box.
        if (data.success) {
            resetMouseClicked();
            codeBox.setSource(data.code);
        } else if (data.message != null) {
            setMessageBox(Text.lessJavaErrorMessage(data.message));
        }
    }

    public void saveMouseClicked() {
        FileHandler.ReturnedData data = new FileHandler(this).saveFile(codeBox.getSource());
        if (data.success) {
            // Only a successful save clears the changed flag, so a failed one still asks before
            // New, Load or exit.
            codeBox.setChanged(false);
        } else if (data.message != null) {
            setMessageBox(Text.lessJavaErrorMessage(data.message));
        }
    }

    /** Asks about changed code, then saves the settings; false keeps the window open. */
    boolean exitForm() {
        // Order: ask about the code, stop the run, then write the settings and the board's
        // hardware settings.
        if (keepCode("Save the changes before exiting?")) {
            return false;
        }
        stopRun();
        settingsReaderWriter.writeSettings();
        if (board != null) {
            board.saveHardwareSettings();
        }
        return true;
    }

    public void unlockMouseClicked() {
        if (unlockedFrame == null) {
            unlockedFrame = new UnlockedAssemblyCodeFrame(board instanceof DITargetBoard, this);
        }
        // While the frame is hidden, the code box is moved into it again before it is shown.
        if (!unlockedFrame.isVisible()) {
            unlockedFrame.addSourceWindow(codeBox);
            unlockedFrame.setVisible(true);
        }
        unlockedFrame.refocus();
        unlockedFrame.toFront();
    }

    public void unlockedAssemblyCodeBoxClosed() {
        // Takes the code box back into the main window's scroll pane after the unlocked frame is
        // closed.
        codeScrollPane.setViewportView(codeBox);
        setAssemblyCodeBoxFocus();
    }

    public void removeAllBreakpointsMouseClicked() {
        codeBox.removeAllBreakpoints();
    }

    public Settings getSettings() {
        return settings;
    }

    public void setMessageBox(String message) {
        messageBox.setText(message);
    }

    public String getCode() {
        return codeBox.getSource();
    }

    public void setAssemblyCodeBoxFocus() {
        codeBox.requestFocus();
    }
}
