package lanranix;

import lanranix.instructions.CodeByte;
import lanranix.instructions.ExecutedInstructionInfo;
import lanranix.instructions.Instruction;
import lanranix.instructions.branches.Lcall;
import lanranix.instructions.movx.Movx;
import lanranix.settings.Settings;

/**
 * Runs the program in code memory one instruction at a time, clocking the timers, the serial
 * port and the external interrupt pins for each machine cycle, and takes interrupts.
 */
public class Cpu {
    /**
     * Source i (IE0, TF0, IE1, TF1, serial) has its enable bit at IE_BITS + i, its priority bit at
     * IP_BITS + i and its vector at 3 + 8 * i.
     */
    private static final int IE_BITS = 0xA8;
    private static final int IP_BITS = 0xB8;
    private static final int EA = 0xAF;
    private static final int[] FLAGS = {0x89, 0x8D, 0x8B, 0x8F};
    private static final int RI = 0x98;
    private static final int TI = 0x99;
    private static final int INTERRUPT_ENTRY_CYCLES = 2;

    public Memory memory = new Memory();
    public boolean running = false;

    private Settings settings;
    private int pc;
    private boolean[] breakpoints = new boolean[0x10000];
    // INT0 and INT1 levels at the last machine cycle, to find falling edges.
    private int[] lastIntPin = new int[2];
    private int instructionCycles;
    // Times are kept in nanoseconds so that whole-MHz clocks give exact figures.
    private long instructionNanos;
    private long batchNanos;
    private long programNanos;

    public Cpu(Settings settings) {
        this.settings = settings;
        reset();
    }

    public int getPc() {
        return pc;
    }

    public void setPc(int pc) {
        this.pc = pc;
    }

    public ExecutedInstructionInfo step() throws Exception {
        CodeByte codeByte = memory.getCodeByte(pc);
        if (codeByte != null && !(codeByte instanceof Instruction))
            throw new Exception("No instruction at address " + Text.inHex(pc, false, 4) + "H");
        ExecutedInstructionInfo info = new ExecutedInstructionInfo();
        info.pc = pc;
        // RETI sets this again; it then holds off interrupts until one more instruction has run.
        memory.setRetiJustExecuted(false);
        if (codeByte == null) {
            // Empty code memory reads 00, the NOP opcode.
            info.mneumonic = "NOP";
            instructionCycles = 1;
            pc = (pc + 1) & 0xFFFF;
        } else {
            Instruction instruction = (Instruction) codeByte;
            info.mneumonic = instruction.toString();
            info.preAssembledLine = instruction.preAssembledLine;
            info.isMovx = instruction instanceof Movx;
            instructionCycles = instruction.cycles;
            pc = instruction.execute(memory, pc);
        }
        runMachineCycles(instructionCycles);
        if (!memory.isRetiJustExecuted()) takeInterrupt();
        instructionNanos = Math.round(instructionCycles * 12000 / settings.getSystemFreq());
        batchNanos += instructionNanos;
        programNanos += instructionNanos;
        info.isBreakpoint = isBreakpoint(pc);
        return info;
    }

    private void runMachineCycles(int cycles) throws Exception {
        for (int i = 0; i < cycles; i++) {
            memory.timer0.step();
            memory.timer1.step();
            memory.serial.machineCycle();
            sampleIntPin(0);
            sampleIntPin(1);
        }
    }

    /**
     * INTn is P3.(2+n), ITn is TCON bit 2n, IEn bit 2n+1.
     */
    private void sampleIntPin(int n) throws Exception {
        int pin = memory.port3.getPortPin(2 + n);
        int flag = 0x89 + 2 * n;
        if (memory.getBit(0x88 + 2 * n) == 1) {
            if (lastIntPin[n] == 1 && pin == 0) memory.setBit(flag);
        } else if (pin == 0) {
            memory.setBit(flag);
        } else {
            memory.clearBit(flag);
        }
        lastIntPin[n] = pin;
    }

    private boolean isRequested(int source) throws Exception {
        if (source < 4) return memory.getBit(FLAGS[source]) == 1;
        return memory.getBit(RI) == 1 || memory.getBit(TI) == 1;
    }

    /**
     * Takes the first enabled, requested source of the highest priority that is above the level
     * of the handler running now.
     */
    private void takeInterrupt() throws Exception {
        if (memory.getBit(EA) == 0) return;
        for (int priority = 1; priority > memory.getInterruptLevel(); priority--) {
            for (int source = 0; source < 5; source++) {
                if (memory.getBit(IE_BITS + source) == 1 && memory.getBit(IP_BITS + source) == priority
                        && isRequested(source)) {
                    enterInterrupt(source, priority);
                    return;
                }
            }
        }
    }

    private void enterInterrupt(int source, int priority) throws Exception {
        // A high-priority handler entered over a low one must hand back to it on RETI.
        memory.setIsrNested(memory.getInterruptLevel() == 0);
        memory.setInterruptLevel(priority);
        // The timer flags and the edge-triggered external flags are cleared by the hardware;
        // RI and TI are left for the handler.
        if (source < 4 && (source % 2 == 1 || memory.getBit(FLAGS[source] - 1) == 1))
            memory.clearBit(FLAGS[source]);
        // Entry is a hardware LCALL; LCALL pushes the address after its own three bytes.
        Lcall call = new Lcall();
        call.operand1 = 3 + 8 * source;
        pc = call.execute(memory, pc - 3);
        instructionCycles += INTERRUPT_ENTRY_CYCLES;
        runMachineCycles(INTERRUPT_ENTRY_CYCLES);
    }

    /**
     * The 8051's reset state; breakpoints stay.
     */
    public void reset() {
        memory.reset();
        pc = 0;
        running = false;
        for (int n = 0; n < 2; n++) lastIntPin[n] = memory.port3.getPortPin(2 + n);
        instructionCycles = 0;
        instructionNanos = 0;
        batchNanos = 0;
        programNanos = 0;
    }

    public void startBatch() {
        batchNanos = 0;
    }

    /**
     * Twelve clock periods, in microseconds.
     */
    public double getMachineCycleLength() {
        return 12 / settings.getSystemFreq();
    }

    public int getInstructionCycles() {
        return instructionCycles;
    }

    public int getInstructionElapsedTime() {
        return (int) (instructionNanos / 1000);
    }

    public long getInstructionElapsedTimeInNanos() {
        return instructionNanos;
    }

    public int getBatchElapsedTime() {
        return (int) (batchNanos / 1000);
    }

    public long getProgramElapsedTime() {
        return programNanos / 1000;
    }

    public void setBreakpoint(int address) {
        breakpoints[address & 0xFFFF] = true;
    }

    public void clearBreakpoint(int address) {
        breakpoints[address & 0xFFFF] = false;
    }

    public void clearAllBreakpoints() {
        breakpoints = new boolean[0x10000];
    }

    public boolean isBreakpoint(int address) {
        return breakpoints[address & 0xFFFF];
    }
}
