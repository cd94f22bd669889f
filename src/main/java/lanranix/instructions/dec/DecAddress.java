/*
 * Decrements the byte at the direct address in operand0, wrapping 0 to 255, and writes it back to
 * the same address in a two-byte instruction.
 */
package lanranix.instructions.dec;

import lanranix.Memory;

public class DecAddress extends Dec
{
    public DecAddress()
    {
        mneumonic = "DEC ";
        size = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int data = ram.readByte(operand0) - 1;
        
        if (data == -1)
        {
            data = 255;
        }
        ram.writeByte(operand0, data);
        return incrementPc(pc);
    }

    public int getOpcode()
    {
        return 0x15;
    }
}
