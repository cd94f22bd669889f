package lanranix.instructions.xrl;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Xrl extends Instruction {

  public Xrl() {
    mneumonic = "XRL";
  }

  /**
   * The "XRL A," forms come first; after them a ",A" suffix or a ",#" means a direct address is
   * the destination.
   */
  public Instruction getInstruction(String line) {
    if (!line.startsWith("XRL "))
      return null;
    if (line.startsWith("XRL A,#"))
      return new XrlAdata();
    if (line.matches("XRL A,R[0-7]"))
      return new XrlAreg(line.charAt(7) - '0');
    if (line.matches("XRL A,@R[01]"))
      return new XrlAatReg(line.charAt(8) - '0');
    if (line.startsWith("XRL A,"))
      return new XrlAaddress();
    if (line.endsWith(",A"))
      return new XrlAddressA();
    if (line.contains(",#"))
      return new XrlAddressData();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * Reads the destination with readByteForLogicInstruction, because this is read-modify-write: a
   * port gives its latch, not its pins. For A the two reads are the same.
   */
  public void xrlInto(Memory ram, int address, int data) throws Exception {
    ram.writeByte(address, ram.readByteForLogicInstruction(address) ^ data);
  }
}
