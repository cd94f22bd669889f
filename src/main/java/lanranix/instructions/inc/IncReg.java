/*
 * INC Rn: getRegisterAddress turns the register number into the RAM address of that register in
 * the current bank, which is then incremented.
 */
package lanranix.instructions.inc;

import lanranix.Memory;

public class IncReg extends Inc {

  int registerNumber;

  public IncReg(int registerNumber) {
    mneumonic = "INC R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    increment(ram, ram.getRegisterAddress(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0x08 through 0x0F.
    return 0x08 + registerNumber;
  }
}
