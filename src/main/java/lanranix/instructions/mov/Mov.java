package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Mov extends Instruction {

  public Mov() {
    mneumonic = "MOV";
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
