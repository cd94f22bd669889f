package lanranix.instructions.subb;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Subb extends Instruction {

  public Subb() {
    mneumonic = "SUBB";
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
