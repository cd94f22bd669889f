package lanranix.instructions.setb;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Setb extends Instruction {

  public Setb() {
    mneumonic = "SETB";
  }

  /**
   * Needs an exact match for C. Any other text after "SETB " is a bit address.
   */
  public Instruction getInstruction(String line) {
    if (line.equals("SETB C"))
      return new SetbC();
    if (line.startsWith("SETB "))
      return new SetbBit();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }
}
