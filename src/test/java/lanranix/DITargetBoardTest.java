/*
 * Exercises the DI target board joined to a cpu: a closed switch reads low through P2, an LED
 * lights while its pin is low, and remapping an LED to another pin through the dynamic interface
 * is saved to a settings file that a later board loads. Instructions run one at a time straight on
 * memory, not through cpu steps.
 */
package lanranix;

import lanranix.dynamicinterface.DynamicInterface;
import lanranix.instructions.Instruction;
import lanranix.instructions.InstructionSelector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.io.File;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class DITargetBoardTest {
    // The board's hardware settings file, in the working directory; a user's own is set aside.
    private File file = new File("lanranixSettings.ser");
    private File kept = new File("lanranixSettings.ser.kept");

    @Before
    public void setAside() {
        // The test starts without a saved mapping; renameTo just returns false when no file
        // exists.
        file.renameTo(kept);
    }

    @After
    public void restore() {
        // Deletes the file the remap test saved before putting the user's back.
        file.delete();
        kept.renameTo(file);
    }

    // The program joins the board to its cpu and main panel this way.
    private Cpu join(DITargetBoard board) {
        return new MainPanel(board).cpu;
    }

    private void run(Cpu cpu, String line, int operand0) throws Exception {
        Instruction ins = new InstructionSelector().getInstruction(line);
        ins.operand0 = operand0;
        // Runs at pc 0 on memory; operand0 is the direct or bit address, as in A0H for P2, 90H for
        // P1.0 and B5H for P3.5.
        ins.execute(cpu.memory, 0);
    }

    // The first component of the given class whose text starts with prefix (null: any).
    private static Component find(Container c, Class type, String prefix) {
        for (Component child : c.getComponents()) {
            String text = child instanceof JLabel ? ((JLabel) child).getText()
                    : child instanceof AbstractButton ? ((AbstractButton) child).getText() : null;
            if (type.isInstance(child) && (prefix == null || text != null && text.startsWith(prefix))) return child;
            // Searches nested containers depth-first, calling find again to return the match.
            if (child instanceof Container && find((Container) child, type, prefix) != null)
                return find((Container) child, type, prefix);
        }
        return null;
    }

    @Test
    public void closedSwitchReadsAsZero() throws Exception {
        DITargetBoard board = new DITargetBoard();
        MainPanel panel = new MainPanel(board);
        Cpu cpu = panel.cpu;
        AbstractButton sw3 = (AbstractButton) find(board.getGui(), AbstractButton.class, "SW3");
        // Closing SW3 holds P2.3 low, so P2 reads F7H, bit 3 clear.
        sw3.doClick();
        run(cpu, "MOV A,P2", 0xA0);
        assertEquals(0xF7, cpu.memory.readByte(Memory.A));
        // A reset leaves the switch closed.
        panel.resetMouseClicked();
        run(cpu, "MOV A,P2", 0xA0);
        assertEquals(0xF7, cpu.memory.readByte(Memory.A));
        sw3.doClick();
        run(cpu, "MOV A,P2", 0xA0);
        // A second click opens the switch and P2 reads FFH again.
        assertEquals(0xFF, cpu.memory.readByte(Memory.A));
    }

    private boolean lit(DITargetBoard board, String led) {
        // Pins and graphics are refreshed before reading the label; red means lit.
        board.updatePortPins();
        board.updateTargetBoardGraphics();
        return find(board.getGui(), JLabel.class, led).getBackground().equals(Color.RED);
    }

    @Test
    public void ledFollowsPin() throws Exception {
        DITargetBoard board = new DITargetBoard();
        Cpu cpu = join(board);
        assertFalse(lit(board, "LED0"));
        run(cpu, "CLR P1.0", 0x90);
        assertTrue(lit(board, "LED0"));
        assertFalse(lit(board, "LED1"));
        run(cpu, "SETB P1.0", 0x90);
        assertFalse(lit(board, "LED0"));
    }

    @Test
    public void remapTakesEffectOnNextBoard() throws Exception {
        DITargetBoard board = new DITargetBoard();
        join(board);
        AbstractButton open = (AbstractButton) find(board.getGui(), AbstractButton.class, "Dynamic");
        open.doClick();
        // Two clicks still show exactly one dynamic interface window.
        open.doClick();
        DynamicInterface di = null;
        int shown = 0;
        for (Frame f : Frame.getFrames())
            if (f.isVisible() && find(f, DynamicInterface.class, null) != null) {
                shown++;
                di = (DynamicInterface) find(f, DynamicInterface.class, null);
            }
        assertEquals(1, shown);
        // The second and fourth menu components choose port and pin; indices 3 and 5 select P3.5,
        // as getPin(3, 5) confirms below.
        Container menu = di.getMenu("LED0");
        ((JComboBox) menu.getComponent(1)).setSelectedIndex(3);
        ((JComboBox) menu.getComponent(3)).setSelectedIndex(5);
        ((AbstractButton) find(di, AbstractButton.class, "Save")).doClick();
        // Saving closes the interface.
        assertFalse(di.isOpen());

        // A new board loads the saved mapping: P1.0 no longer drives LED0, P3.5 does.
        DITargetBoard next = new DITargetBoard();
        Cpu cpu = join(next);
        assertEquals("LED0", next.getPortPinDescriptions().getPin(3, 5).getDescriptions()[0]);
        run(cpu, "CLR P1.0", 0x90);
        assertFalse(lit(next, "LED0"));
        run(cpu, "CLR P3.5", 0xB5);
        assertTrue(lit(next, "LED0"));
    }
}
