/*
 * INC direct: a two-byte form whose operand0 is the address that gets incremented; opcode 05H.
 */
package lanranix.instructions.inc;

import lanranix.Memory;

public class IncAddress extends Inc {

  public IncAddress() {
    mneumonic = "INC ";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    increment(ram, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x05;
  }
}
