/*
 * MOV A,direct: copies the byte at address operand0 into A; two bytes, opcode E5H.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAaddress extends Mov {

  public MovAaddress() {
    mneumonic = "MOV A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xE5;
  }
}
