package lanranix.instructions.rotate;

import lanranix.Memory;

public class Rr extends Rotate {

  public Rr() {
    mneumonic = "RR A";
  }

  /**
   * Bit 0 goes round to bit 7; CY is not touched.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = ram.readByte(Memory.A);
    ram.writeByte(Memory.A, ((a >> 1) | (a << 7)) & 0xFF);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x03;
  }
}
