package lanranix.instructions.dec;

import lanranix.Memory;

public class DecA extends Dec
{
    public DecA()
    {
        mneumonic = "DEC A";
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        // Eight-bit decrement, so 0 wraps to 255.
        int data = ram.readByte(0xE0) - 1;
        if (data == -1)
        {
            data = 255;
        }
        ram.writeByte(0xE0, data);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }
    
    public int getOpcode()
    {
        return 0x14;
    }
}
