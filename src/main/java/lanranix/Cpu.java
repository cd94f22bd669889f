package lanranix;

import lanranix.instructions.ExecutedInstructionInfo;
import lanranix.settings.Settings;

public class Cpu {
    public Memory memory = new Memory();
    public boolean running = false;

    public Cpu(Settings settings) {
    }

    public int getPc() {
        throw new UnsupportedOperationException("issue 5");
    }

    public void setPc(int pc) {
        throw new UnsupportedOperationException("issue 5");
    }

    public ExecutedInstructionInfo step() throws Exception {
        throw new UnsupportedOperationException("issue 5");
    }

    public void reset() {
        throw new UnsupportedOperationException("issue 5");
    }

    public void startBatch() {
        throw new UnsupportedOperationException("issue 5");
    }

    public double getMachineCycleLength() {
        throw new UnsupportedOperationException("issue 5");
    }

    public int getInstructionCycles() {
        throw new UnsupportedOperationException("issue 5");
    }

    public int getInstructionElapsedTime() {
        throw new UnsupportedOperationException("issue 5");
    }

    public long getInstructionElapsedTimeInNanos() {
        throw new UnsupportedOperationException("issue 5");
    }

    public int getBatchElapsedTime() {
        throw new UnsupportedOperationException("issue 5");
    }

    public long getProgramElapsedTime() {
        throw new UnsupportedOperationException("issue 5");
    }

    public void setBreakpoint(int address) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void clearBreakpoint(int address) {
        throw new UnsupportedOperationException("issue 5");
    }

    public void clearAllBreakpoints() {
        throw new UnsupportedOperationException("issue 5");
    }

    public boolean isBreakpoint(int address) {
        throw new UnsupportedOperationException("issue 5");
    }
}
