/*
 * Writes immediate operand0 to the internal address that R0 or R1 holds. The register is only
 * read, as the pointer, and is itself left unchanged.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAtRegData extends Mov {

  int registerNumber;

  public MovAtRegData(int registerNumber) {
    mneumonic = "MOV @R" + registerNumber + ",#";
    size = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(ram.readRegister(registerNumber), operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    // R0 gives 0x76 and R1 gives 0x77.
    return 0x76 + registerNumber;
  }
}
