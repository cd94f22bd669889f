package lanranix.instructions.dec;

import lanranix.Memory;
import lanranix.instructions.Instruction;

/**
 * Factory base for the DEC forms. It is never executed itself, and its opcode is -1.
 */
public class Dec extends Instruction
{
    public Dec()
    {
        mneumonic = "DEC";
    }

    public Instruction getInstruction(String mneumonic)
    {
        // Last character minus '0', so "DEC R5" gives 5. Only the register and indirect forms use
        // it.
        int registerNumber = mneumonic.charAt(mneumonic.length()-1) - 48;

        if (mneumonic.equals("DEC A"))
        {
            return new DecA();
        }
        else if ((mneumonic.startsWith("DEC R"))
        && (mneumonic.charAt(mneumonic.length()-1) >= '0')
        && (mneumonic.charAt(mneumonic.length()-1) <= '7'))
        {
            return new DecReg(registerNumber);
        }
        else if ((mneumonic.equals("DEC @R0")) || (mneumonic.equals("DEC @R1")))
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
