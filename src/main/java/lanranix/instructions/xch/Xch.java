package lanranix.instructions.xch;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Xch extends Instruction {

  public Xch() {
    mneumonic = "XCH";
  }

  /**
   * "XCHD" also starts with "XCH", so it is tested first. Any other text after "XCH A," that is
   * not a register form is a direct address.
   */
  public Instruction getInstruction(String line) {
    if (line.matches("XCHD A,@R[01]"))
      return new XchdAatReg(line.charAt(9) - '0');
    if (line.matches("XCH A,R[0-7]"))
      return new XchAreg(line.charAt(7) - '0');
    if (line.matches("XCH A,@R[01]"))
      return new XchAatReg(line.charAt(8) - '0');
    if (line.startsWith("XCH A,"))
      return new XchAaddress();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * Swaps A with the byte at the address. XCH is not read-modify-write, so a port gives its pins.
   */
  public void exchangeWithA(Memory ram, int address) throws Exception {
    int data = ram.readByte(address);
    ram.writeByte(address, ram.readByte(Memory.A));
    ram.writeByte(Memory.A, data);
  }
}
