/*
 * Swaps A with the byte at the internal address held in R0 or R1. The register only supplies the
 * address and is itself not changed.
 */
package lanranix.instructions.xch;

import lanranix.Memory;

public class XchAatReg extends Xch {

  int registerNumber;

  public XchAatReg(int registerNumber) {
    mneumonic = "XCH A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    exchangeWithA(ram, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0xC6 and R1 gives 0xC7.
    return 0xC6 + registerNumber;
  }
}
