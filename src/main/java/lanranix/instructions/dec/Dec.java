/*
 * Picks the DEC form for a source line: the accumulator, register R0 to R7, indirect through R0 or
 * R1, or else a direct address. The base execute and opcode are placeholders.
 */
package lanranix.instructions.dec;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Dec extends Instruction
{
    public Dec()
    {
        mneumonic = "DEC";
    }

    public Instruction getInstruction(String line)
    {
        // Subtracting 48, the code of '0', turns the last character into a digit, so "DEC R5"
        // yields 5. The value matters only for the register forms.
        int registerNumber = line.charAt(line.length()-1) - 48;

        if (line.equals("DEC A"))
        {
            return new DecA();
        }
        else if ((line.startsWith("DEC R"))
        && (line.charAt(line.length()-1) >= '0')
        && (line.charAt(line.length()-1) <= '7'))
        {
            return new DecReg(registerNumber);
        }
        else if ((line.equals("DEC @R0")) || (line.equals("DEC @R1")))
        {
            return new DecAtReg(registerNumber);
        }
        return new DecAddress();
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        return 0;                                       // Dummy (not used)
    }

    public int getOpcode()
    {
        return -1;
    }
}
