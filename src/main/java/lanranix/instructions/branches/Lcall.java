/*
 * Performs a three-byte long call. It computes the return address just past the instruction and
 * pushes its low byte, then its high byte, onto the stack addressed by the byte at 0x81. It then
 * returns the 16-bit target built from the two operands.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

public class Lcall extends Branch
{
    public Lcall()
    {
        mneumonic = "LCALL";
        size = 3;
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        // The pushed return address is the byte right after this three-byte instruction.
        pc += 3;
        int sp = ram.readByte(0x81);       // Stack Pointer
        
        if (++sp == 0x100)                 // Stack pointer overflow
        {
            sp = 0x00;
        }
        
        ram.writeByte(0x81, sp);
        ram.writeByte(sp, (pc & 0x00FF));  // Push return address lo byte
        
        if (++sp == 0x100)                 // Stack pointer overflow
        {
            sp = 0x00;
        }

        ram.writeByte(0x81, sp);
        ram.writeByte(sp, pc>>8);          // Push return address hi byte
        
        // operand0 is the high byte and operand1 the low byte, so operands 0x12 and 0x34 give
        // target 0x1234.
        return (operand0 << 8) + operand1;
    }

    public void extractOperand1String(String line) throws Exception
    {
        setOperand1String(line.replaceFirst(mneumonic, ""));
    }

    public String toString()
    {
        return "LCALL " + Text.inHex(operand0, false) + Text.inHex(operand1, false, 2, false) + "H"; 
    }

    public int getOpcode()
    {
        return 0x12;
    }
}
