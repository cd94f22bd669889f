/*
 * Adds the byte stored at direct address operand0 to A, with a carry-in of 0, through addToA.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddAaddress extends Add {

  public AddAaddress() {
    mneumonic = "ADD A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToA(ram, ram.readByte(operand0), 0);
    return incrementPc(pc);
  }
  
  public int getOpcode() {
    return 0x25;
  }

}
