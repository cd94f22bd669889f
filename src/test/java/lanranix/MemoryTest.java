/*
 * Checks Memory's 8051 rules: registers placed by the bank bits in PSW, the parity bit following
 * A, bit addresses mapped onto RAM and SFR bytes, out-of-range errors, port pins against their
 * latches, and mode 1 serial timing driven by timer 1 overflows.
 */
package lanranix;

import static org.junit.Assert.*;

import lanranix.exceptions.AddressAccessException;
import lanranix.exceptions.BitAddressAccessException;

import org.junit.Test;

public class MemoryTest {

    @Test
    public void registersFollowTheBankInPsw() throws Exception {
        Memory memory = new Memory();
        // With PSW at 0 this is bank 0, where R3 is address 03H.
        memory.writeRegister(3, 0x11);
        memory.writeByte(0xD0, 0x10); // RS1:RS0 = 10, bank 2
        memory.writeRegister(3, 0x22);
        // In bank 2 R3 is 10H + 3 = 13H; 03H keeps its old value and no longer has a register
        // name.
        assertEquals(0x13, memory.getRegisterAddress(3));
        assertEquals(0x11, memory.readByte(0x03));
        assertEquals(0x22, memory.readByte(0x13));
        assertEquals("R3", memory.getRegisterName(0x13));
        assertNull(memory.getRegisterName(0x03));
    }

    @Test
    public void pswParityFollowsA() throws Exception {
        Memory memory = new Memory();
        // 07H has three one bits, an odd count, so P is 1; 03H has two, so P is 0.
        memory.writeByte(Memory.A, 0x07);
        assertEquals(1, memory.readByte(0xD0) & 1);
        memory.writeByte(Memory.A, 0x03);
        assertEquals(0, memory.getBit(0xD0));
        // A program writing P cannot change it.
        memory.writeByte(0xD0, 0x01);
        assertEquals(0, memory.readByte(0xD0));
    }

    @Test
    public void bitAddressesMapToRamAndSfrBits() throws Exception {
        Memory memory = new Memory();
        // Bit addresses 00H-7FH cover bytes 20H-2FH at eight bits each, so 0FH is bit 7 of 21H.
        memory.setBit(0x0F);
        assertEquals(0x80, memory.readByte(0x21));
        memory.setBit(Memory.PSW_C);
        assertEquals(0x80, memory.readByte(0xD0));
        // A is at E0H, so bit E1H is its bit 1.
        memory.invertBit(0xE1);
        assertEquals(0x02, memory.readByte(Memory.A));
        // RAM bytes 20H-2FH and SFRs at multiples of 8 such as 88H are bit addressable; 30H and
        // 89H are not.
        assertTrue(Memory.isBitAddressable(0x2F) && Memory.isBitAddressable(0x88));
        assertFalse(Memory.isBitAddressable(0x30) || Memory.isBitAddressable(0x89));
        try {
            memory.getBit(0x100);
            fail();
        } catch (BitAddressAccessException ex) {
        }
        try {
            memory.writeByte(0x30, 256);
            fail();
        } catch (AddressAccessException ex) {
        }
    }

    @Test
    public void pinReadsOneOnlyWhileLatchIsHighAndNoHardwareHoldsIt() throws Exception {
        Memory memory = new Memory();
        // Pin 0 is held low by two calls, so it reads 0 in FEH; after the first release it is
        // still held, and only the second release returns true.
        memory.port1.hardwareClearPortPin(0, 1);
        memory.port1.hardwareClearPortPin(0, 2);
        assertEquals(0xFE, memory.readByte(0x90));
        assertFalse(memory.port1.hardwareSetPortPin(0, 1));
        assertTrue(memory.port1.hardwareSetPortPin(0, 2));
        // Read-modify-write works on the latch: the held pin does not clear its latch bit.
        memory.port1.hardwareClearPortPin(1, 1);
        memory.clearBit(0x97);
        assertEquals(0x7F, memory.readPortLatches(0x90));
        assertEquals(0x7D, memory.readByte(0x90));
        assertEquals(1, memory.readPortLatch(1, 1));
    }

    @Test
    public void mode1TransmissionSetsTiAfterTenBitsOfTimer1Overflows() throws Exception {
        Memory memory = new Memory();
        memory.writeByte(0x89, 0x20); // timer 1 mode 2
        memory.writeByte(0x8D, 0xFF); // reload FF: an overflow every count
        memory.writeByte(0x8B, 0xFF);
        memory.setBit(0x8E); // TR1
        memory.writeByte(0x98, 0x40); // serial mode 1
        memory.writeByte(0x99, 'A');
        // The program cannot read back the transmit side of SBUF; readSbufWriteOnly shows what was
        // written.
        assertEquals('A', memory.readSbufWriteOnly());
        // In mode 1 with SMOD 0 each bit lasts 32 timer 1 overflows, so ten bits need 320 steps
        // and TI rises only on the 320th.
        for (int i = 0; i < 319; i++) memory.timer1.step();
        assertEquals(0, memory.getBit(0x99));
        memory.timer1.step();
        assertEquals(1, memory.getBit(0x99));
        // SMOD halves the bit time.
        memory.clearBit(0x99);
        // Bit 7 of PCON (87H) is SMOD; 16 overflows per bit give 160 steps.
        memory.writeByte(0x87, 0x80);
        memory.writeByte(0x99, 'B');
        for (int i = 0; i < 160; i++) memory.timer1.step();
        assertEquals(1, memory.getBit(0x99));
    }
}
