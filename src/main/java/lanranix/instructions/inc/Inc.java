package lanranix.instructions.inc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Inc extends Instruction {

  public Inc() {
    mneumonic = "INC";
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
