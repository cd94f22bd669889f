/*
 * ANDs A with the byte at direct address operand0 and stores the result in A. No flags are changed
 * here.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlAaddress extends Anl {

  public AnlAaddress() {
    mneumonic = "ANL A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readByte(Memory.A) & ram.readByte(operand0));
    return incrementPc(pc);
  }
  
  public int getOpcode() {
    return 0x55;
  }

}
