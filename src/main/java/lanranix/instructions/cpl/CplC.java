/*
 * Toggles the carry flag in the program status word as a one-byte bit instruction, then advances
 * the program counter.
 */
package lanranix.instructions.cpl;

import lanranix.Memory;

public class CplC extends Cpl
{
    public CplC()
    {
        mneumonic = "CPL C";
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception
    {
        ram.invertBit(Memory.PSW_C);
        return incrementPc(pc);
    }

    public String toString()
    {
        return mneumonic;
    }

    public int getOpcode()
    {
        return 0xB3;
    }
}
