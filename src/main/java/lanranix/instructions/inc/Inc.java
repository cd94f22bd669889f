package lanranix.instructions.inc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Inc extends Instruction {

  public Inc() {
    mneumonic = "INC";
  }

  /**
   * A and DPTR need an exact match; any other text after "INC " is taken as a direct address.
   */
  public Instruction getInstruction(String line) {
    if (line.equals("INC A"))
      return new IncA();
    if (line.equals("INC DPTR"))
      return new IncDptr();
    if (line.matches("INC R[0-7]"))
      return new IncReg(line.charAt(5) - '0');
    if (line.matches("INC @R[01]"))
      return new IncAtReg(line.charAt(6) - '0');
    if (line.startsWith("INC "))
      return new IncAddress();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * Eight-bit increment, so 255 wraps to 0. INC is read-modify-write, so a port gives its latch.
   */
  public void increment(Memory ram, int address) throws Exception {
    ram.writeByte(address, (ram.readByteForLogicInstruction(address) + 1) & 0xFF);
  }
}
