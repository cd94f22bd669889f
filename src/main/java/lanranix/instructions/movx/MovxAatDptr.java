/*
 * Loads A from external memory at the 16-bit address in DPTR, which readDptr assembles from DPH
 * and DPL.
 */
package lanranix.instructions.movx;

import lanranix.Memory;

public class MovxAatDptr extends Movx {

  public MovxAatDptr() {
    mneumonic = "MOVX A,@DPTR";
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readExternalByte(readDptr(ram)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xE0;
  }
}
