/*
 * Loads A with the code byte at DPTR plus A. DPTR is built from DPH at 83H, shifted left eight
 * bits, plus DPL at 82H.
 */
package lanranix.instructions.movc;

import lanranix.Memory;

public class MovcDptr extends Movc {

  public MovcDptr() {
    mneumonic = "MOVC A,@A+DPTR";
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    moveCodeByteToA(ram, (ram.readByte(0x83) << 8) + ram.readByte(0x82));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x93;
  }
}
