/*
 * ANDs the carry flag with the bit read by getBit at operand0 and leaves the result in C. Here
 * operand0 names a bit, not a byte.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlCyBit extends Anl {

	public AnlCyBit() {
        mneumonic = "ANL C,";
        size = 2;
        cycles = 2;
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception {

        int bit = ram.getBit(operand0);
        int carry = (ram.getBit(Memory.PSW_C) & bit);

        // C ends at 1 only when both C and the bit were 1. Otherwise it is cleared.
        if (carry == 1)
            ram.setBit(Memory.PSW_C);
        else
            ram.clearBit(Memory.PSW_C);

        return incrementPc(pc);

    }

    public int getOpcode() {
        return 0x82;
    }

}
