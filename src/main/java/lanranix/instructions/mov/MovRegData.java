/*
 * Loads register R0 to R7 with immediate operand0. The mnemonic ends with "#", and the register
 * number both names the target and offsets the opcode.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovRegData extends Mov {

  int registerNumber;

  public MovRegData(int registerNumber) {
    mneumonic = "MOV R" + registerNumber + ",#";
    size = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeRegister(registerNumber, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    // R0 to R7 map to 0x78 through 0x7F.
    return 0x78 + registerNumber;
  }
}
