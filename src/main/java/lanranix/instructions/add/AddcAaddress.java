/*
 * Adds the byte at direct address operand0, plus the current carry flag, to A through addToAPlusC.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddcAaddress extends Add {

  public AddcAaddress() {
    mneumonic = "ADDC A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToAPlusC(ram, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x35;
  }

}
