package lanranix.instructions.rotate;

import lanranix.Memory;

public class Rrc extends Rotate {

  public Rrc() {
    mneumonic = "RRC A";
  }

  /**
   * A nine-bit rotate: CY goes into bit 7 and bit 0 into CY.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = ram.readByte(Memory.A) | (ram.getBit(Memory.PSW_C) << 8);
    writeCarryAndA(ram, a & 1, a >> 1);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x13;
  }
}
