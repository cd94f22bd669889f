/*
 * Matches a MOVX line to one of four subclasses and shares readDptr with them. The DPTR forms need
 * an exact line and the register forms a regex; any other line returns null.
 */
package lanranix.instructions.movx;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Movx extends Instruction {

  public Movx() {
    mneumonic = "MOVX";
  }

  public Instruction getInstruction(String line) {
    if (line.equals("MOVX A,@DPTR"))
      return new MovxAatDptr();
    if (line.equals("MOVX @DPTR,A"))
      return new MovxAtDptrA();
    // In "MOVX A,@R1" the digit is at index 9, giving register 1.
    if (line.matches("MOVX A,@R[01]"))
      return new MovxAatReg(line.charAt(9) - '0');
    if (line.matches("MOVX @R[01],A"))
      return new MovxAtRegA(line.charAt(7) - '0');
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * The 16-bit external address held in DPH:DPL (83H:82H).
   */
  public int readDptr(Memory ram) throws Exception {
    return (ram.readByte(0x83) << 8) + ram.readByte(0x82);
  }
}
