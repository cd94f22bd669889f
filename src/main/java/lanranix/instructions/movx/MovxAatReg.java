package lanranix.instructions.movx;

import lanranix.Memory;

public class MovxAatReg extends Movx {

  int registerNumber;

  public MovxAatReg(int registerNumber) {
    mneumonic = "MOVX A,@R";
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  /**
   * R0 or R1 holds an 8-bit external address.
   */
  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readExternalByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0xE2 and R1 gives 0xE3.
    return 0xE2 + registerNumber;
  }
}
