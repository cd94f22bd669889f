/*
 * Copies the byte at direct address operand0 to the internal address held in R0 or R1. The
 * register is read only as a pointer, and the instruction takes two bytes.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAtRegAddress extends Mov {

  int registerNumber;

  public MovAtRegAddress(int registerNumber) {
    mneumonic = "MOV @R" + registerNumber + ",";
    size = 2;
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(ram.readRegister(registerNumber), ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    // R0 gives 0xA6 and R1 gives 0xA7.
    return 0xA6 + registerNumber;
  }
}
