/*
 * Subtracts from A, with borrow, the byte at the internal address held in R0 or R1. subbFromA sets
 * CY, AC and OV, and toString appends the register number.
 */
package lanranix.instructions.subb;

import lanranix.Memory;

public class SubbAatReg extends Subb {

  int registerNumber;

  public SubbAatReg(int registerNumber) {
    mneumonic = "SUBB A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    subbFromA(ram, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0x96 and R1 gives 0x97.
    return 0x96 + registerNumber;
  }
}
