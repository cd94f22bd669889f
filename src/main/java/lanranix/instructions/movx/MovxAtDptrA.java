/*
 * Writes A to external memory at the 16-bit address in DPTR, as read by readDptr from DPH and DPL.
 */
package lanranix.instructions.movx;

import lanranix.Memory;

public class MovxAtDptrA extends Movx {

  public MovxAtDptrA() {
    mneumonic = "MOVX @DPTR,A";
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeExternalByte(readDptr(ram), ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xF0;
  }
}
