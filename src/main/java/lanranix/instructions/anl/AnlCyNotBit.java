/*
 * ANDs the carry flag with the complement of the bit at operand0 and leaves the result in C. The
 * source bit itself is never written.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlCyNotBit extends Anl {

	public AnlCyNotBit() {
        mneumonic = "ANL C,/";
        size = 2;
        cycles = 2;
        isByteInstruction = false;
    }

    public int execute(Memory ram, int pc) throws Exception {

        int bit = ram.getBit(operand0);
        // The bit is inverted only in this local copy. So C=1 with a source bit of 0 keeps C at 1,
        // while a source bit of 1 clears C.
        if (bit == 1)
            bit = 0;
        else
            bit = 1;

        int carry = (ram.getBit(Memory.PSW_C) & bit);

        if (carry == 1)
            ram.setBit(Memory.PSW_C);
        else
            ram.clearBit(Memory.PSW_C);

        return incrementPc(pc);

    }

    public int getOpcode() {
        return 0xb0;
    }

}
