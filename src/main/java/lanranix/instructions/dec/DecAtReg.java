/*
 * Decrements the byte whose address is held in R0 or R1, wrapping 0 to 255. The register number
 * sets both the text and the opcode, 0x16 plus the number.
 */
package lanranix.instructions.dec;

import lanranix.Memory;

public class DecAtReg extends Dec
{
    int registerNumber;

    public DecAtReg(int registerNumber)
    {
        mneumonic = "DEC @R";
        this.registerNumber = registerNumber;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int data = ram.readByte(ram.readRegister(registerNumber)) - 1;
        
        if (data == -1)
        {
            data = 255;
        }
        // Re-reading the register here targets the same address that was read above.
        ram.writeByte(ram.readRegister(registerNumber), data);  
        return incrementPc(pc);
    }

    public String toString()
    {    
        return mneumonic + registerNumber;
    }

    public int getOpcode()
    {
        return 0x16 + registerNumber;
    }
}
