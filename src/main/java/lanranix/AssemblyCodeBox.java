package lanranix;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

import lanranix.exceptions.Edsim51Exception;

/**
 * Holds the editable source, or after assembling the read-only listing of it: each line with code
 * prefixed by its address and '|' ('*' where a breakpoint is set), each other line by 6 spaces.
 */
public class AssemblyCodeBox extends JTextArea {
    private static final DefaultHighlighter.DefaultHighlightPainter PC_PAINTER =
        new DefaultHighlighter.DefaultHighlightPainter(Color.YELLOW);

    private Cpu cpu;
    private Sizes sizes = new Sizes();
    private String source = "";
    private int[] lineAddresses = new int[0];
    private boolean listingShown;
    private boolean changed;
    // Set while the box itself rewrites the text, so only the user's edits count as changes.
    private boolean quiet;
    private Object pcTag;

    public AssemblyCodeBox(Cpu cpu) {
        this.cpu = cpu;
        setFont(sizes.fontSmall);
        getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) { documentChanged(); }
            public void removeUpdate(DocumentEvent e) { documentChanged(); }
            public void changedUpdate(DocumentEvent e) { documentChanged(); }
        });
        addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                assemblyCodeBoxMouseClicked(evt);
            }
        });
    }

    private void documentChanged() {
        if (!quiet) changed = true;
    }

    private void replaceQuietly(String text, int start, int end) {
        quiet = true;
        replaceRange(text, start, end);
        quiet = false;
    }

    public void setLarge(boolean large) {
        setFont(large ? sizes.fontLarge : sizes.fontSmall);
    }

    public boolean isChanged() {
        return changed;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isListingShown() {
        return listingShown;
    }

    /** The source, also while the listing is shown. */
    public String getSource() {
        return listingShown ? source : getText();
    }

    public void setSource(String source) {
        showSource();
        replaceQuietly(source, 0, getDocument().getLength());
        changed = false;
    }

    /** lineAddresses holds, per line of the source, the address of its code or -1. */
    public void showListing(int[] lineAddresses) {
        source = getSource();
        this.lineAddresses = lineAddresses;
        String[] lines = source.split("\n");
        StringBuffer listing = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) listing.append('\n');
            int address = getAddress(i);
            if (address == -1) listing.append("      ");
            else listing.append(Text.inHex(address, false, 4)).append(cpu.isBreakpoint(address) ? "* " : "| ");
            listing.append(lines[i]);
        }
        listingShown = true;
        setEditable(false);
        replaceQuietly(listing.toString(), 0, getDocument().getLength());
    }

    public void showSource() {
        if (!listingShown) return;
        removePcHighlight();
        listingShown = false;
        setEditable(true);
        replaceQuietly(source, 0, getDocument().getLength());
    }

    /** Trailing empty lines may have no entry in lineAddresses. */
    private int getAddress(int line) {
        return line < lineAddresses.length ? lineAddresses[line] : -1;
    }

    private void removePcHighlight() {
        if (pcTag != null) getHighlighter().removeHighlight(pcTag);
        pcTag = null;
    }

    public void highlightPc(int pc) {
        removePcHighlight();
        String text = getText();
        int start = Text.getPcIndex(text, pc);
        if (start == -1) return;
        int end = text.indexOf('\n', start);
        if (end == -1) end = text.length();
        try {
            pcTag = getHighlighter().addHighlight(start, end, PC_PAINTER);
            // Null until the box has been laid out.
            Rectangle2D view = modelToView2D(start);
            if (view != null) scrollRectToVisible(view.getBounds());
        } catch (BadLocationException ex) {
        }
    }

    /** A double click on a listing line with code toggles its breakpoint. */
    private void assemblyCodeBoxMouseClicked(MouseEvent evt) {
        if (evt.getClickCount() != 2 || !listingShown) return;
        try {
            int line = getLineOfOffset(viewToModel2D(evt.getPoint()));
            int address = getAddress(line);
            if (address == -1) return;
            if (cpu.isBreakpoint(address)) cpu.clearBreakpoint(address);
            else cpu.setBreakpoint(address);
            showBreakpointMarker(line, address);
        } catch (BadLocationException ex) {
        }
    }

    private void showBreakpointMarker(int line, int address) throws BadLocationException {
        // The marker follows the address, which inHex may give five characters (0A000).
        int marker = getLineStartOffset(line) + Text.inHex(address, false, 4).length();
        replaceQuietly(cpu.isBreakpoint(address) ? "*" : "|", marker, marker + 1);
    }

    public void removeAllBreakpoints() {
        cpu.clearAllBreakpoints();
        if (!listingShown) return;
        try {
            for (int line = 0; line < getLineCount(); line++) {
                if (getAddress(line) != -1) showBreakpointMarker(line, getAddress(line));
            }
        } catch (BadLocationException ex) {
        }
    }

    /** Selects the line of an assembly error; its offsets are into the source, so only there. */
    public void selectError(Exception ex) {
        if (listingShown || !(ex instanceof Edsim51Exception)) return;
        Edsim51Exception error = (Edsim51Exception) ex;
        int start = error.getErrorStart(getText(), null);
        if (start == -1) return;
        requestFocusInWindow();
        select(start, error.getErrorEnd(start));
    }
}
