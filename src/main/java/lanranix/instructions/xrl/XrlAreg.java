/*
 * XRL A,Rn XORs the contents of one register, R0 to R7, chosen at construction, into A.
 */
package lanranix.instructions.xrl;

import lanranix.Memory;

public class XrlAreg extends Xrl {

  int registerNumber;

  public XrlAreg(int registerNumber) {
    mneumonic = "XRL A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    // readRegister returns the register's contents, so A=0FH and R3=FFH give A=F0H.
    xrlInto(ram, Memory.A, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0x68 through 0x6F.
    return 0x68 + registerNumber;
  }
}
