/*
 * Sets the bit at bit address operand0 through setBit, as a two-byte bit instruction.
 */
package lanranix.instructions.setb;

import lanranix.Memory;

public class SetbBit extends Setb {

  public SetbBit() {
    mneumonic = "SETB ";
    size = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.setBit(operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xD2;
  }
}
