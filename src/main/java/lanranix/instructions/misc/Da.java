package lanranix.instructions.misc;

import lanranix.Memory;

public class Da extends Misc {

  public Da() {
    mneumonic = "DA A";
  }

  /**
   * Adjusts A after an ADD of two BCD numbers: 6 is added to a low nibble above 9 or after AC, then
   * 60H to a high nibble above 9 or after a carry. A carry out of either addition sets CY; CY is
   * never cleared. Example: 49H+38H gives 81H with AC=1, adjusted to 87H.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = ram.readByte(Memory.A);
    if ((a & 0x0F) > 9 || ram.getBit(Memory.PSW_AC) == 1) a += 0x06;
    // A carry out of the first addition (a above FFH) also makes the high nibble need 60H.
    if (a > 0xFF || (a & 0xF0) > 0x90 || ram.getBit(Memory.PSW_C) == 1) a += 0x60;
    if (a > 0xFF) ram.setBit(Memory.PSW_C);
    ram.writeByte(Memory.A, a & 0xFF);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xD4;
  }
}
