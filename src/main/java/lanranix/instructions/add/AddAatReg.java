/*
 * Adds the byte at the address held in register registerNumber to A, with a carry-in of 0. The add
 * goes through addToA, which also updates C, OV and AC.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddAatReg extends Add {

  int registerNumber;

  public AddAatReg(int registerNumber) {
    mneumonic = "ADD A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToA(ram, ram.readByte(ram.readRegister(registerNumber)), 0);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // The register number is added to the base opcode, so @R0 gives 0x26 and @R1 gives 0x27.
    return 0x26 + registerNumber;
  }

}
