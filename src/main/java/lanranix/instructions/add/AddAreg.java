/*
 * Adds the value of register registerNumber to A, with a carry-in of 0, through addToA.
 */
package lanranix.instructions.add;

import lanranix.Memory;

public class AddAreg extends Add {

  int registerNumber;

  public AddAreg(int registerNumber) {
    mneumonic = "ADD A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    addToA(ram, ram.readRegister(registerNumber), 0);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // Register numbers 0 to 7 give opcodes 0x28 to 0x2F.
    return 0x28 + registerNumber;
  }

}
