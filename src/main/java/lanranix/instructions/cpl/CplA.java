/*
 * Inverts every bit of the accumulator, then advances the program counter.
 */
package lanranix.instructions.cpl;

import lanranix.Memory;

public class CplA extends Cpl
{
    public CplA()
    {
        mneumonic = "CPL A";
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int a = ram.readByte(Memory.A);
        // Masking with 0xFF keeps the result within one byte: 0x0F becomes 0xF0 instead of a
        // negative int.
        a = ~ a & 0xFF;
        ram.writeByte(Memory.A, a);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }

    public int getOpcode()
    {
        return 0xF4;
    }
}
