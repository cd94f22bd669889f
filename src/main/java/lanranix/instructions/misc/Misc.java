package lanranix.instructions.misc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Misc extends Instruction {

  public Misc() {
    mneumonic = "MISC";
  }

  public Instruction getInstruction(String mneumonic) {
    throw new UnsupportedOperationException("issue 4");
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }
}
