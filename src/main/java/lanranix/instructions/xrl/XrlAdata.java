/*
 * XRL A,#data: two bytes, opcode 64H; operand0 itself, not a memory byte, is XORed into A.
 */
package lanranix.instructions.xrl;

import lanranix.Memory;

public class XrlAdata extends Xrl {

  public XrlAdata() {
    mneumonic = "XRL A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    xrlInto(ram, Memory.A, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x64;
  }
}
