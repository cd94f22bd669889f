package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovDptrData extends Mov {

  public MovDptrData() {
    mneumonic = "MOV DPTR,#";
    size = 3;
    cycles = 2;
  }

  /**
   * operand0 is the high byte (DPH, 83H) and operand1 the low (DPL, 82H).
   */
  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(0x83, operand0);
    ram.writeByte(0x82, operand1);
    return incrementPc(pc);
  }

  /**
   * Both bytes come from the one 16-bit value, so operand 1 is the same text as operand 0.
   */
  public void extractOperand1String(String line) throws Exception {
    setOperand1String(line.replaceFirst(mneumonic, ""));
  }

  public String toString() {
    return "MOV DPTR,#" + Text.inHex(operand0, false) + Text.inHex(operand1, false, 2, false) + "H";
  }

  public int getOpcode() {
    return 0x90;
  }
}
