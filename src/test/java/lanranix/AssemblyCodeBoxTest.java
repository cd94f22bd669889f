/*
 * Checks that the box swaps between editable source and a read-only listing that prefixes each
 * line with its address, highlights the line at the PC and toggles breakpoints on a double-click,
 * while the stored source stays unchanged throughout.
 */
package lanranix;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.text.Highlighter;

import lanranix.settings.Settings;

import org.junit.Test;

public class AssemblyCodeBoxTest {
    private static final String SRC = "; demo\nstart: mov a,#1\n sjmp start";
    /**
     * One address per source line; -1 marks the comment, which gets six spaces instead of an
     * address.
     */
    private static final int[] ADDRESSES = {-1, 0, 2};
    private Cpu cpu = new Cpu(new Settings());
    private AssemblyCodeBox box = new AssemblyCodeBox(cpu);

    @Test
    public void listingHighlightsPcLineAndKeepsSource() {
        box.setSource(SRC);
        box.showListing(ADDRESSES);
        // Each prefix is four hex digits and '|'.
        String listing = "      ; demo\n0000| start: mov a,#1\n0002|  sjmp start";
        assertEquals(listing, box.getText());
        assertFalse(box.isEditable());
        box.highlightPc(0);
        Highlighter.Highlight h = box.getHighlighter().getHighlights()[0];
        assertEquals(listing.indexOf("0000|"), h.getStartOffset());
        // The highlight runs from the prefix to the line's newline.
        assertEquals(listing.indexOf("\n0002"), h.getEndOffset());
        assertEquals(SRC, box.getSource());
        assertFalse(box.isChanged());
        box.showSource();
        assertEquals(SRC, box.getText());
        assertEquals(0, box.getHighlighter().getHighlights().length);
        box.append("\nnop");
        assertTrue(box.isChanged());
    }

    @Test
    public void doubleClickTogglesBreakpoint() throws Exception {
        box.setSize(400, 200);
        box.setSource(SRC);
        box.showListing(ADDRESSES);
        doubleClick(2);
        doubleClick(0);
        assertTrue(cpu.isBreakpoint(2));
        box.showSource();
        box.showListing(ADDRESSES);
        // A breakpoint shows as '*' in place of '|'.
        assertTrue(box.getText().endsWith("\n0002*  sjmp start"));
        doubleClick(2);
        assertFalse(cpu.isBreakpoint(2));
        assertTrue(box.getText().endsWith("\n0002|  sjmp start"));
        // Sets a breakpoint at address 0, which removeAllBreakpoints then clears.
        doubleClick(1);
        box.removeAllBreakpoints();
        assertFalse(cpu.isBreakpoint(0));
        assertEquals(-1, box.getText().indexOf('*'));
        assertEquals(SRC, box.getSource());
    }

    private void doubleClick(int line) throws Exception {
        Rectangle r = box.modelToView2D(box.getLineStartOffset(line)).getBounds();
        // Click count 2 makes this a double-click just inside the line's first character.
        box.dispatchEvent(new MouseEvent(box, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 2, r.y + 2, 2, false));
    }
}
