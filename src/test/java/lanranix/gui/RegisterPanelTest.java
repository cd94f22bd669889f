/*
 * Drives RegisterPanel's input boxes against a live Cpu: a typed value is written to memory, and
 * update refreshes the boxes from memory, using PSW to place the registers.
 */
package lanranix.gui;

import static org.junit.Assert.*;

import lanranix.Cpu;
import lanranix.Memory;
import lanranix.settings.Settings;

import org.junit.Test;

public class RegisterPanelTest {
    private Settings settings = new Settings();
    private Cpu cpu = new Cpu(settings);
    private RegisterPanel panel = new RegisterPanel(cpu, settings, () -> {});

    /** Types into a box and presses Enter. */
    private static void enter(InputBox box, String text) {
        box.textField.setText(text);
        box.textField.postActionEvent();
    }

    @Test
    public void accEditWritesMemoryAndPswParity() throws Exception {
        // The test sets running before update and then expects the accumulator box to be editable.
        cpu.running = true;
        panel.update();
        assertTrue(panel.acc.textField.isEditable());
        enter(panel.acc, "7");
        assertEquals(7, cpu.memory.readByte(Memory.A));
        // 7 has three one bits, so parity alone makes PSW 01H.
        assertEquals("0x01", panel.psw.getText());
        // Bank 1: R0 is at 08 once the panel follows PSW.
        enter(panel.psw, "08h");
        // 08H sets RS0 and selects bank 1; update must run before registers[0] targets address
        // 08H.
        panel.update();
        enter(panel.registers[0], "55h");
        assertEquals(0x55, cpu.memory.readByte(8));
        assertEquals(0, cpu.memory.readByte(0));
    }

    @Test
    public void bitFieldFollowsTypedByte() throws Exception {
        cpu.running = true;
        cpu.memory.writeByte(0xF0, 0xA5);
        // b selects register B at F0H; the box shows it in capitals and the setting keeps that
        // text.
        enter(panel.select, "b");
        assertEquals("B", panel.select.getText());
        assertEquals("B", settings.getBitfieldByteAddressString());
        for (int i = 0; i < 8; i++) {
            assertEquals(String.valueOf((0xA5 >> i) & 1), panel.bits[i].getText());
        }
        // Setting bit 1 of A5H gives A7H.
        enter(panel.bits[1], "1");
        assertEquals(0xA7, cpu.memory.readByte(0xF0));
        // 30h is not bit addressable: its bits show but are not written.
        cpu.memory.writeByte(0x30, 0x0F);
        enter(panel.select, "30h");
        assertEquals("1", panel.bits[0].getText());
        assertFalse(panel.bits[7].textField.isEditable());
        enter(panel.bits[7], "1");
        assertEquals(0x0F, cpu.memory.readByte(0x30));
    }
}
