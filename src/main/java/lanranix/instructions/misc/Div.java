package lanranix.instructions.misc;

import lanranix.Memory;

public class Div extends Misc {

  public Div() {
    mneumonic = "DIV AB";
    cycles = 4;
  }

  /**
   * A gets the quotient and B the remainder, with CY and OV cleared. Dividing by 0 sets OV and
   * leaves A and B as they were.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = ram.readByte(Memory.A);
    int b = ram.readByte(B);
    ram.clearBit(Memory.PSW_C);
    if (b == 0) {
      ram.setBit(Memory.PSW_OV);
    } else {
      ram.clearBit(Memory.PSW_OV);
      ram.writeByte(Memory.A, a / b);
      ram.writeByte(B, a % b);
    }
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x84;
  }
}
