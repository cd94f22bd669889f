package lanranix.instructions.orl;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Orl extends Instruction {

  public Orl() {
    mneumonic = "ORL";
  }

  /**
   * The "ORL A," forms come first; after them a ",A" suffix or a ",#" means a direct address is
   * the destination.
   */
  public Instruction getInstruction(String line) {
    if (!line.startsWith("ORL "))
      return null;
    if (line.startsWith("ORL A,#"))
      return new OrlAdata();
    if (line.matches("ORL A,R[0-7]"))
      return new OrlAreg(line.charAt(7) - '0');
    if (line.matches("ORL A,@R[01]"))
      return new OrlAatReg(line.charAt(8) - '0');
    if (line.startsWith("ORL A,"))
      return new OrlAaddress();
    // "ORL C,/" must be tested before "ORL C,", because the shorter prefix would also match it.
    if (line.startsWith("ORL C,/"))
      return new OrlCyNotBit();
    if (line.startsWith("ORL C,"))
      return new OrlCyBit();
    if (line.endsWith(",A"))
      return new OrlAddressA();
    if (line.contains(",#"))
      return new OrlAddressData();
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
  public void orlInto(Memory ram, int address, int data) throws Exception {
    ram.writeByte(address, ram.readByteForLogicInstruction(address) | data);
  }
}
