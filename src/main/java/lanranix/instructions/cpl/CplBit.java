/*
 * Toggles the bit at bit address operand0 through invertBit, in a two-byte instruction marked as a
 * bit instruction.
 */
package lanranix.instructions.cpl;

import lanranix.Memory;

public class CplBit extends Cpl
{
    public CplBit()
    {
        size = 2;
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        ram.invertBit(operand0);
        return incrementPc(pc);
    }

    public int getOpcode()
    {
        return 0xB2;
    }
}
