/*
 * Stores A at the internal address held in R0 or R1, reading the register first to get the target.
 * The mnemonic is built with the register number, so toString returns it as is.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAtRegA extends Mov {

  int registerNumber;

  public MovAtRegA(int registerNumber) {
    mneumonic = "MOV @R" + registerNumber + ",A";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(ram.readRegister(registerNumber), ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    // R0 gives 0xF6 and R1 gives 0xF7.
    return 0xF6 + registerNumber;
  }
}
