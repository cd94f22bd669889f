/*
 * Adds the immediate operand0 itself, not a memory byte, to A with a carry-in of 0 through addToA.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddAdata extends Add {

  public AddAdata() {
    mneumonic = "ADD A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToA(ram, operand0, 0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x24;
  }

}
