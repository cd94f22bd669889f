/*
 * Loads register R0 to R7 from direct address operand0 as a two-byte instruction. The register
 * number is part of the mnemonic, which ends at the comma before the address.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovRegAddress extends Mov {

  int registerNumber;

  public MovRegAddress(int registerNumber) {
    mneumonic = "MOV R" + registerNumber + ",";
    size = 2;
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeRegister(registerNumber, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    // R0 to R7 map to 0xA8 through 0xAF.
    return 0xA8 + registerNumber;
  }
}
