/*
 * MOV A,@Ri: loads A from the address held in R0 or R1, and toString gives, for example, "MOV
 * A,@R1".
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAatReg extends Mov {

  int registerNumber;

  public MovAatReg(int registerNumber) {
    mneumonic = "MOV A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    // For example, if R1 holds 40H, the byte at 40H is copied into A.
    ram.writeByte(Memory.A, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0xE6 and R1 gives 0xE7.
    return 0xE6 + registerNumber;
  }
}
