/*
 * ANDs A with the immediate operand0 and stores the result in A. For example, A=0xF3 ANDed with
 * 0x0F leaves 0x03.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlAdata extends Anl {

  public AnlAdata() {
    mneumonic = "ANL A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readByte(Memory.A) & operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x54;
  }

}
