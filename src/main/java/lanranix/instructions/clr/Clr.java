/*
 * Serves as the parser-side chooser for CLR: getInstruction maps a source line to the accumulator,
 * carry or bit-address form, while its own execute and opcode are placeholders.
 */
package lanranix.instructions.clr;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Clr extends Instruction
{
    public Clr()
    {
        mneumonic = "CLR ";
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        return 0;                                       // Dummy (not used)
    }

    public Instruction getInstruction(String line)
    {
        if (line.equals("CLR A"))
        {
            return new ClrA();
        }
        else if (line.equals("CLR C"))
        {
            return new ClrC();
        }
        // Any other CLR line, including the bit-address forms, falls through to ClrBit.
        return new ClrBit();
    }

    public int getOpcode()
    {
        return -1;
    }
}
