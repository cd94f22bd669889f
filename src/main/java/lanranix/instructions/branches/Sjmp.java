/*
 * Performs a two-byte relative jump: the signed operand is added to the address after the
 * instruction, and the result is wrapped back into 0 to 0xFFFF.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

public class Sjmp extends Branch                        // -128 / 127 bytes relative jump
{
    public Sjmp()
    {
        mneumonic = "SJMP";
        size = 2;
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        // Example: pc 0xFFFE plus size 2 plus offset 5 gives 0x10005, which the check below wraps
        // to 0x0005.
        pc = pc + size + ram.toSignedNumber(operand0);

        if (pc > 0xFFFF)                // Handle counter roll over if it occurs
        {
            pc -= 0x10000;
        }
        else if (pc < 0)
        {
            pc = (0x10000 + pc);
        }           

        return pc;
    }

    public String toString()
    {
        return "SJMP " + Text.inHex(operand0, false) + "H";
    }

    public int getOpcode()
    {
        return 0x80;
    }
}
