/*
 * Serves as the parser-side chooser for CPL: getInstruction maps a source line to the accumulator,
 * carry or bit-address form, while its own execute and opcode are placeholders.
 */
package lanranix.instructions.cpl;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Cpl extends Instruction
{
    public Cpl()
    {
        mneumonic = "CPL ";
    }
    
    public int execute(Memory ram, int pc) throws Exception
    {
        return 0;                                       // Dummy (not used)
    }

    public Instruction getInstruction(String line)
    {
        if (line.equals("CPL A"))
        {
            return new CplA();
        }
        else if (line.equals("CPL C"))
        {
            return new CplC();
        }
        // Any other CPL line falls through to the bit-address form, CplBit.
        return new CplBit();
    }

    public int getOpcode()
    {
        return -1;
    }
}
