/*
 * ANDs A with register registerNumber and stores the result in A.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlAreg extends Anl {

  int registerNumber;

  public AnlAreg(int registerNumber) {
    mneumonic = "ANL A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readByte(Memory.A) & ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // Registers 0 to 7 map to opcodes 0x58 to 0x5F.
    return 0x58 + registerNumber;
  }

}
