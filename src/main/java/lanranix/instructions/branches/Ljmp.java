/*
 * Performs an unconditional three-byte long jump: execute ignores the current counter and returns
 * the absolute address with operand0 as high byte and operand1 as low byte.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

public class Ljmp extends Branch
{
    public Ljmp()
    {
        mneumonic = "LJMP";
        size = 3;
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        return  (operand0 << 8) + operand1;
    }

    public String toString()
    {
        return "LJMP " + Text.inHex(operand0, false) + Text.inHex(operand1, false, 2, false) + "H";
    }

    public void extractOperand1String(String line) throws Exception
    {
        setOperand1String(line.replaceFirst(mneumonic, ""));
    }
    
    public int getOpcode()
    {
        return 0x02;
    }
}
