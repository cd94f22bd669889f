/*
 * Writes A to external memory at the address held in R0 or R1. The register is only read; its
 * number is built into the mnemonic at construction, and toString returns that mnemonic.
 */
package lanranix.instructions.movx;

import lanranix.Memory;

public class MovxAtRegA extends Movx {

  int registerNumber;

  public MovxAtRegA(int registerNumber) {
    mneumonic = "MOVX @R" + registerNumber + ",A";
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeExternalByte(ram.readRegister(registerNumber), ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    // R0 gives 0xF2 and R1 gives 0xF3.
    return 0xF2 + registerNumber;
  }
}
