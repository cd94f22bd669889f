package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * Conditional relative branch taken only when the accumulator at 0xE0 reads zero; two bytes, the
 * opcode plus an 8-bit signed offset.
 */
public class Jz extends Branch
{
    public Jz()
    {
        mneumonic = "JZ";
        size = 2;
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        // The offset counts from the next instruction, so step past this one first. From 0xFFFF
        // this gives 0x10001, which wraps to 0x0001.
        pc += size;
        if (pc > 0xFFFF)                    // Handle counter roll over if it occurs
        {
            pc -= 0x10000;
        }

        if (ram.readByte(Memory.A) == 0)        // Branch if A register empty
        {
            // Wrap again, since a negative offset can take the address below zero.
            pc += ram.toSignedNumber(operand0);
            if (pc > 0xFFFF)                // Handle counter roll over if it occurs
            {
                pc -= 0x10000;
            }
            else if (pc < 0)
            {
                pc = (0x10000 + pc);
            }
        }
        
        return pc;
    }

    public String toString()
    {
        return mneumonic + " " + Text.inHex(operand0, false) + "H";
    }

    public int getOpcode()
    {
        return 0x60;
    }
}
