package lanranix.instructions.branches;

import lanranix.Memory;

/**
 * Same pop sequence as RET, then also restores the interrupt level.
 */
public class Reti extends Branch
{
    public Reti()
    {
        mneumonic = "RETI";
        cycles = 2;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        int sp = ram.readByte(0x81);                    // Address stack pointer points to
        pc = ram.readByte(sp)<<8;                       // Fetch high byte from stack
        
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

        // Records the return on the memory object before the interrupt level changes.
        ram.setRetiJustExecuted(true);
        
        // A nested handler returns to level 0, so the outer handler continues. Otherwise level -1
        // means no handler is active.
        if (ram.isIsrNested())                          // If this ISR was nested in another one
        {                                               // return to interrupt level 0
            ram.setIsrNested(false);                
            ram.setInterruptLevel(0);
        }     
        else
        {
            ram.setInterruptLevel(-1);                  // Otherwise none
        }

        return pc;
    }

    public String toString()
    {
        return mneumonic;
    }
    
    public int getOpcode()
    {
        return 0x32;
    }
}
