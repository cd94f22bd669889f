/*
 * Clears the accumulator to zero in one byte, then advances the program counter through
 * incrementPc.
 */
package lanranix.instructions.clr;

import lanranix.Memory;

public class ClrA extends Clr
{
    public ClrA()
    {
        mneumonic = "CLR A";
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        ram.writeByte(Memory.A, 0);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }

    public int getOpcode()
    {
        return 0xE4;
    }
}
