/*
 * ANDs A with the byte at the address held in register registerNumber and writes the result back
 * to A.
 */
package lanranix.instructions.anl;

import lanranix.Memory;

public class AnlAatReg extends Anl {

  int registerNumber;

  public AnlAatReg(int registerNumber) {
    mneumonic = "ANL A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(Memory.A, ram.readByte(Memory.A) & ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // @R0 gives opcode 0x56 and @R1 gives 0x57.
    return 0x56 + registerNumber;
  }

}
