/*
 * Decrements the accumulator by one with eight-bit wraparound, then advances the program counter.
 */
package lanranix.instructions.dec;

import lanranix.Memory;

public class DecA extends Dec
{
    public DecA()
    {
        mneumonic = "DEC A";
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int data = ram.readByte(Memory.A) - 1;
        // Decrementing 0 gives -1, which wraps to 255 as a byte.
        if (data == -1)
        {
            data = 255;
        }
        ram.writeByte(Memory.A, data);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }
    
    public int getOpcode()
    {
        return 0x14;
    }
}
