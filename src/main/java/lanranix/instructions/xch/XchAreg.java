/*
 * Swaps A with register R0 to R7 by passing the register's memory address from getRegisterAddress
 * to exchangeWithA, rather than its value as the other register forms read it.
 */
package lanranix.instructions.xch;

import lanranix.Memory;

public class XchAreg extends Xch {

  int registerNumber;

  public XchAreg(int registerNumber) {
    mneumonic = "XCH A,R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    exchangeWithA(ram, ram.getRegisterAddress(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0xC8 through 0xCF.
    return 0xC8 + registerNumber;
  }
}
