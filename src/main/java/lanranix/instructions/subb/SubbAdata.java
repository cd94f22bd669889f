/*
 * Subtracts immediate operand0 and CY from A; for example, A=05H, data=03H and CY=1 give 01H with
 * no borrow.
 */
package lanranix.instructions.subb;

import lanranix.Memory;

public class SubbAdata extends Subb {

  public SubbAdata() {
    mneumonic = "SUBB A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    subbFromA(ram, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x94;
  }
}
