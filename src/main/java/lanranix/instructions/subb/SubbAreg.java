/*
 * Subtracts register R0 to R7 and CY from A through subbFromA. The register number, set at
 * construction, selects the source, is printed by toString and offsets the opcode.
 */
package lanranix.instructions.subb;

import lanranix.Memory;

public class SubbAreg extends Subb {

  int registerNumber;

  public SubbAreg(int registerNumber) {
    mneumonic = "SUBB A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    subbFromA(ram, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0x98 through 0x9F.
    return 0x98 + registerNumber;
  }
}
