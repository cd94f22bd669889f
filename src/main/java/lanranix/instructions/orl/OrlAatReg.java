/*
 * ORs into A the byte at the internal address held in R0 or R1. The register is read as a pointer,
 * and toString appends its number to the mnemonic.
 */
package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlAatReg extends Orl {

  int registerNumber;

  public OrlAatReg(int registerNumber) {
    mneumonic = "ORL A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    orlInto(ram, Memory.A, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0x46 and R1 gives 0x47.
    return 0x46 + registerNumber;
  }
}
