/*
 * Decrements register Rn in place with byte wraparound. The register number is fixed at
 * construction and selects the opcode, 0x18 plus n, so R3 encodes as 0x1B.
 */
package lanranix.instructions.dec;

import lanranix.Memory;

public class DecReg extends Dec
{
    int registerNumber;

    public DecReg(int registerNumber)
    {
        mneumonic = "DEC R";
        this.registerNumber = registerNumber;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int data = ram.readRegister(registerNumber) - 1;
        
        if (data == -1)
        {
            data = 255;
        }
        ram.writeRegister(registerNumber, data);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic + registerNumber;
    }

    public int getOpcode()
    {
        return 0x18 + registerNumber;
    }
}
