/*
 * Loads A from register R0 to R7. The index given at construction selects the source, is appended
 * to the mnemonic in toString, and offsets the opcode.
 */
package lanranix.instructions.mov;

import lanranix.Memory;

public class MovAreg extends Mov {

  int registerNumber;

  public MovAreg(int registerNumber) {
    mneumonic = "MOV A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0xE8 through 0xEF.
    return 0xE8 + registerNumber;
  }
}
