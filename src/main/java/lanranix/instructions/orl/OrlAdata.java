/*
 * ORs immediate operand0 into A through orlInto; for example, A=0F0H with data 0FH gives 0FFH.
 */
package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlAdata extends Orl {

  public OrlAdata() {
    mneumonic = "ORL A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    orlInto(ram, Memory.A, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x44;
  }
}
