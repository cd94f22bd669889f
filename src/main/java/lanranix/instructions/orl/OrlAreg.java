/*
 * ORs the value of register R0 to R7 into A through orlInto. The register number, set at
 * construction, is appended to the mnemonic in toString and offsets the opcode.
 */
package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlAreg extends Orl {

  int registerNumber;

  public OrlAreg(int registerNumber) {
    mneumonic = "ORL A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    orlInto(ram, Memory.A, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0x48 through 0x4F.
    return 0x48 + registerNumber;
  }
}
