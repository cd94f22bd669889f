/*
 * XRL A,direct: a two-byte instruction, opcode 65H, that XORs the byte at address operand0 into A.
 */
package lanranix.instructions.xrl;

import lanranix.Memory;

public class XrlAaddress extends Xrl {

  public XrlAaddress() {
    mneumonic = "XRL A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    xrlInto(ram, Memory.A, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x65;
  }
}
