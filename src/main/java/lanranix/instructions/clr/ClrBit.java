/*
 * Clears the bit whose bit address is operand0, in a two-byte instruction marked as a bit
 * instruction.
 */
package lanranix.instructions.clr;

import lanranix.Memory;

public class ClrBit extends Clr
{
    public ClrBit()
    {
        size = 2;
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        ram.clearBit(operand0);
        return incrementPc(pc);
    }

    public int getOpcode()
    {
        return 0xC2;
    }
}
