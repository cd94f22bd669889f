/*
 * ORs the byte at direct address operand0 into A through orlInto, as a two-byte instruction.
 */
package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlAaddress extends Orl {

  public OrlAaddress() {
    mneumonic = "ORL A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    orlInto(ram, Memory.A, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x45;
  }
}
