/*
 * NOP: a one-byte instruction with opcode 00H that only moves the PC past itself.
 */
package lanranix.instructions.misc;

import lanranix.Memory;

public class Nop extends Misc {

  public Nop() {
    mneumonic = "NOP";
  }

  public int execute(Memory ram, int pc) throws Exception {
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x00;
  }
}
