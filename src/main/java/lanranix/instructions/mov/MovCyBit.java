/*
 * Copies the bit at bit address operand0 into the carry flag, setting or clearing CY so it follows
 * the source bit.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovCyBit extends Mov {

  public MovCyBit() {
    mneumonic = "MOV C,";
    size = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    if (ram.getBit(operand0) == 1) ram.setBit(Memory.PSW_C);
    else ram.clearBit(Memory.PSW_C);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xA2;
  }
}
