/*
 * Adds the byte at the address held in register registerNumber, plus the current carry flag, to A
 * through addToAPlusC.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddcAatReg extends Add {

  int registerNumber;

  public AddcAatReg(int registerNumber) {
    mneumonic = "ADDC A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToAPlusC(ram, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // The register number is added to the base opcode, so @R0 gives 0x36 and @R1 gives 0x37.
    return 0x36 + registerNumber;
  }

}
