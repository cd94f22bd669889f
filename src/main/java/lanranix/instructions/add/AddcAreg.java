/*
 * Adds register registerNumber plus the current carry flag to A through addToAPlusC.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddcAreg extends Add {

  int registerNumber;

  public AddcAreg(int registerNumber) {
    mneumonic = "ADDC A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToAPlusC(ram, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // Registers 0 to 7 give opcodes 0x38 to 0x3F.
    return 0x38 + registerNumber;
  }

}
