package lanranix.instructions.branches;

import lanranix.Memory;

/**
 * Pops a return address pushed low byte first, reading the high byte at the pointer and then the
 * byte below it.
 */
public class Ret extends Branch
{
    public Ret()
    {
        mneumonic = "RET";
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int sp = ram.readByte(0x81);                    // Address stack pointer points to
        pc = ram.readByte(sp)<<8;                       // Fetch high byte from stack
        
        // Stack pointer at 0x81 wraps from 0x00 to 0xFF. Every pop is written back, so the pointer
        // ends two bytes lower.
        if (--sp == -1)                                 // Decrement stack pointer and account for overflow
        {
            sp = 0xFF;
        }
        ram.writeByte(0x81, sp);
        
        pc += ram.readByte(sp);                         // Fetch low byte
        
        if (--sp == -1)                                 // Decrement stack pointer and account for overflow
        {
            sp = 0xFF;
        }
        ram.writeByte(0x81, sp);

        return pc;
    }

    public String toString()
    {
        return mneumonic;
    }
    
    public int getOpcode()
    {
        return 0x22;
    }
}
