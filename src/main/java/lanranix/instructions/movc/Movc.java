package lanranix.instructions.movc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Movc extends Instruction {

  public Movc() {
    mneumonic = "MOVC";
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
