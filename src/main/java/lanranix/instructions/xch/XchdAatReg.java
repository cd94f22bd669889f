package lanranix.instructions.xch;

import lanranix.Memory;

public class XchdAatReg extends Xch {

  int registerNumber;

  public XchdAatReg(int registerNumber) {
    mneumonic = "XCHD A,@R";
    this.registerNumber = registerNumber;
  }

  /**
   * Swaps only the low nibbles; both high nibbles stay. Example: A=36H, @R0=75H gives A=35H,
   * @R0=76H.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int address = ram.readRegister(registerNumber);
    int a = ram.readByte(Memory.A);
    int data = ram.readByte(address);
    ram.writeByte(Memory.A, (a & 0xF0) | (data & 0x0F));
    ram.writeByte(address, (data & 0xF0) | (a & 0x0F));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0xD6 and R1 gives 0xD7.
    return 0xD6 + registerNumber;
  }
}
