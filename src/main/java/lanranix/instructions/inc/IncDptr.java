package lanranix.instructions.inc;

import lanranix.Memory;

public class IncDptr extends Inc {

  public IncDptr() {
    mneumonic = "INC DPTR";
    cycles = 2;
  }

  /**
   * A 16-bit increment of DPH:DPL (83H:82H), so FFFFH wraps to 0000H.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int dptr = ((ram.readByte(0x83) << 8) + ram.readByte(0x82) + 1) & 0xFFFF;
    ram.writeByte(0x83, dptr >> 8);
    ram.writeByte(0x82, dptr & 0xFF);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xA3;
  }
}
