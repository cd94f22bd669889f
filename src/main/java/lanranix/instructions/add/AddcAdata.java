/*
 * Adds the immediate operand0 plus the current carry flag to A. addToAPlusC reads C before addToA
 * overwrites it.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddcAdata extends Add {

  public AddcAdata() {
    mneumonic = "ADDC A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToAPlusC(ram, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x34;
  }

}
