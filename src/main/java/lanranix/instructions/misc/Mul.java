package lanranix.instructions.misc;

import lanranix.Memory;

public class Mul extends Misc {

  public Mul() {
    mneumonic = "MUL AB";
    cycles = 4;
  }

  /**
   * The 16-bit product goes to B (high) and A (low). CY is cleared, and OV is set when the product
   * does not fit in A.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int product = ram.readByte(Memory.A) * ram.readByte(B);
    ram.writeByte(Memory.A, product & 0xFF);
    ram.writeByte(B, product >> 8);
    ram.clearBit(Memory.PSW_C);
    if (product > 0xFF) ram.setBit(Memory.PSW_OV);
    else ram.clearBit(Memory.PSW_OV);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xA4;
  }
}
