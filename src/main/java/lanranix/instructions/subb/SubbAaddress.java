/*
 * Subtracts the byte at direct address operand0 and the carry from A through subbFromA, updating
 * CY, AC and OV.
 */
package lanranix.instructions.subb;

import lanranix.Memory;

public class SubbAaddress extends Subb {

  public SubbAaddress() {
    mneumonic = "SUBB A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    subbFromA(ram, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x95;
  }
}
