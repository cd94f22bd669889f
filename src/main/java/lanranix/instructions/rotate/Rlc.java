package lanranix.instructions.rotate;

import lanranix.Memory;

public class Rlc extends Rotate {

  public Rlc() {
    mneumonic = "RLC A";
  }

  /**
   * A nine-bit rotate: CY goes into bit 0 and bit 7 into CY.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = (ram.readByte(Memory.A) << 1) | ram.getBit(Memory.PSW_C);
    writeCarryAndA(ram, a >> 8, a & 0xFF);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x33;
  }
}
