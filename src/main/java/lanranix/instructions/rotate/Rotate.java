package lanranix.instructions.rotate;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Rotate extends Instruction {

  public Rotate() {
    mneumonic = "R";
  }

  /**
   * Every line starting with "R" comes here except RET and RETI, which Branch takes first; only
   * the four rotates of A match.
   */
  public Instruction getInstruction(String line) {
    if (line.equals("RL A"))
      return new Rl();
    if (line.equals("RLC A"))
      return new Rlc();
    if (line.equals("RR A"))
      return new Rr();
    if (line.equals("RRC A"))
      return new Rrc();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * For the rotates through carry: the bit shifted out of A goes to CY.
   */
  public void writeCarryAndA(Memory ram, int carry, int a) throws Exception {
    if (carry == 1) ram.setBit(Memory.PSW_C);
    else ram.clearBit(Memory.PSW_C);
    ram.writeByte(Memory.A, a);
  }
}
