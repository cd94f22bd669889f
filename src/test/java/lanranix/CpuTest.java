package lanranix;

import static org.junit.Assert.*;

import lanranix.instructions.DataByte;
import lanranix.instructions.ExecutedInstructionInfo;
import lanranix.instructions.Instruction;
import lanranix.instructions.InstructionSelector;
import lanranix.settings.Settings;
import org.junit.Test;

public class CpuTest {
    private Settings settings = new Settings();
    private Cpu cpu = new Cpu(settings);
    private Memory m = cpu.memory;

    // Places an instruction as the assembler would; unfilled addresses run as NOP.
    private void put(int address, String line, int operand0) {
        Instruction instruction = new InstructionSelector().getInstruction(line);
        instruction.operand0 = operand0;
        m.setCodeByte(address, instruction);
    }

    // SJMP $ at 40H, RETI at each given vector, and the program started at 40H.
    private void loop(int... retiAddresses) {
        put(0x40, "SJMP X", 0xFE);
        for (int address : retiAddresses) put(address, "RETI", 0);
        cpu.setPc(0x40);
    }

    private void stepTo(int pc) throws Exception {
        cpu.step();
        assertEquals(pc, cpu.getPc());
    }

    @Test
    public void timer0OverflowInterruptIsEnteredAndLeftByReti() throws Exception {
        loop(0x0B);
        m.writeByte(0x89, 0x01); // TMOD: timer 0 mode 1
        m.writeByte(0x8C, 0xFF);
        m.writeByte(0x8A, 0xFF);
        m.writeByte(0xA8, 0x82); // EA, ET0
        m.setBit(0x8C);          // TR0
        ExecutedInstructionInfo info = cpu.step();
        assertEquals(0x40, info.pc);
        assertEquals("SJMP 0FEH", info.mneumonic);
        assertEquals(0x0B, cpu.getPc());
        assertEquals(0, m.getBit(0x8D)); // TF0 cleared on entry
        assertEquals(9, m.readByte(0x81));
        assertEquals(0x40, m.readByte(8));
        assertEquals(0, m.readByte(9));
        assertEquals(2 + 2, cpu.getInstructionCycles());
        assertEquals(3, m.readByte(0x8A)); // the timer ran through the entry cycles too
        assertEquals(0, m.getInterruptLevel());
        stepTo(0x40);
        assertEquals(7, m.readByte(0x81));
        assertEquals(-1, m.getInterruptLevel());
    }

    @Test
    public void oneInstructionRunsAfterReti() throws Exception {
        loop(0x0B);
        m.writeByte(0xA8, 0x82);
        m.setBit(0x8D); // TF0
        stepTo(0x0B);
        m.setBit(0x8D); // requested again inside the handler
        stepTo(0x40);   // RETI
        stepTo(0x0B);   // SJMP runs, then the interrupt is taken
    }

    @Test
    public void highPriorityNestsInLowAndNotTheReverse() throws Exception {
        loop(0x0C, 0x1C);      // each handler is a NOP then RETI
        m.writeByte(0xA8, 0x8A); // EA, ET0, ET1
        m.setBit(0xBB);          // PT1: timer 1 is high priority
        m.setBit(0x8D);
        stepTo(0x0B);
        m.setBit(0x8F);
        stepTo(0x1B);            // the NOP ran, then the high one nested
        assertEquals(1, m.getInterruptLevel());
        assertTrue(m.isIsrNested());
        stepTo(0x1C);
        stepTo(0x0C);            // back in the low handler
        assertEquals(0, m.getInterruptLevel());
        m.setBit(0x8D);          // its own level does not nest
        stepTo(0x40);
        assertEquals(-1, m.getInterruptLevel());
        stepTo(0x0B);            // one instruction after RETI, then taken

        cpu.reset();
        loop();
        m.writeByte(0xA8, 0x8A);
        m.setBit(0xBB);
        m.setBit(0x8F);
        stepTo(0x1B);
        assertFalse(m.isIsrNested());
        m.setBit(0x8D);
        stepTo(0x1C);            // low waits in the high handler
        stepTo(0x40);
        stepTo(0x0B);
        assertEquals(0, m.getInterruptLevel());
    }

    @Test
    public void int0OnEdgeAndOnLevel() throws Exception {
        loop(0x03);
        m.writeByte(0xA8, 0x81); // EA, EX0
        m.setBit(0x88);          // IT0: edge
        stepTo(0x40);
        m.port3.hardwareClearPortPin(2, 1);
        stepTo(0x03);
        assertEquals(0, m.getBit(0x89)); // IE0 cleared on entry
        stepTo(0x40);
        stepTo(0x40);            // still low: no new edge
        m.port3.hardwareSetPortPin(2, 1);
        stepTo(0x40);
        m.port3.hardwareClearPortPin(2, 1);
        stepTo(0x03);
        stepTo(0x40);

        m.clearBit(0x88);        // level: taken again while the pin stays low
        stepTo(0x03);
        assertEquals(1, m.getBit(0x89));
        m.port3.hardwareSetPortPin(2, 1);
        stepTo(0x40);
        stepTo(0x40);
        assertEquals(0, m.getBit(0x89));
    }

    @Test
    public void timingAt12And6MHz() throws Exception {
        loop();
        cpu.step();
        assertEquals(1.0, cpu.getMachineCycleLength(), 0);
        assertEquals(2, cpu.getInstructionCycles());
        assertEquals(2, cpu.getInstructionElapsedTime());
        assertEquals(2000, cpu.getInstructionElapsedTimeInNanos());
        cpu.startBatch();
        settings.setSystemFreq(6);
        cpu.step();
        cpu.step();
        assertEquals(2.0, cpu.getMachineCycleLength(), 0);
        assertEquals(4, cpu.getInstructionElapsedTime());
        assertEquals(4000, cpu.getInstructionElapsedTimeInNanos());
        assertEquals(8, cpu.getBatchElapsedTime());
        assertEquals(10, cpu.getProgramElapsedTime());
        cpu.reset();
        assertEquals(0, cpu.getProgramElapsedTime());
        assertEquals(0, cpu.getPc());
    }

    @Test
    public void runStopsAtBreakpoint() throws Exception {
        cpu.setBreakpoint(3);
        cpu.running = true;
        cpu.reset();
        assertFalse(cpu.running);
        int steps = 0;
        ExecutedInstructionInfo info;
        do {
            info = cpu.step();
            steps++;
        } while (!info.isBreakpoint);
        assertEquals(3, steps);
        assertEquals(3, cpu.getPc());
        assertEquals("NOP", info.mneumonic);
        cpu.clearAllBreakpoints();
        m.setCodeByte(4, new DataByte(0x12));
        assertFalse(cpu.step().isBreakpoint);
        try {
            cpu.step();
            fail();
        } catch (Exception ex) {
            assertTrue(ex.getMessage().contains("0004"));
        }
    }
}
