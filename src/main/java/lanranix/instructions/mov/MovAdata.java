/*
 * Loads immediate operand0 into the accumulator as the two-byte MOV A,# instruction with opcode
 * 74H.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAdata extends Mov {

  public MovAdata() {
    mneumonic = "MOV A,#";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x74;
  }
}
