/*
 * Sets the carry flag, PSW_C, in a bit instruction with no operand; toString returns the fixed
 * mnemonic SETB C.
 */
package lanranix.instructions.setb;

import lanranix.Memory;

public class SetbC extends Setb {

  public SetbC() {
    mneumonic = "SETB C";
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.setBit(Memory.PSW_C);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xD3;
  }
}
