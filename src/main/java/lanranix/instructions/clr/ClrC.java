/*
 * Clears the carry flag in the program status word as a one-byte bit instruction, then advances
 * the program counter.
 */
package lanranix.instructions.clr;

import lanranix.Memory;

public class ClrC extends Clr
{
    public ClrC()
    {
        mneumonic = "CLR C";
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        ram.clearBit(Memory.PSW_C);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }

    public int getOpcode()
    {
        return 0xC3;
    }
}
