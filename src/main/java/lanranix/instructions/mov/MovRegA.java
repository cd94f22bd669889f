/*
 * Copies A into register R0 to R7 through writeRegister. The register number is built into the
 * mnemonic at construction, so toString returns that text and getOpcode offsets F8H by it.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovRegA extends Mov {

  int registerNumber;

  public MovRegA(int registerNumber) {
    mneumonic = "MOV R" + registerNumber + ",A";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeRegister(registerNumber, ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    // R0 to R7 map to 0xF8 through 0xFF.
    return 0xF8 + registerNumber;
  }
}
