/*
 * Writes immediate operand1 to direct address operand0. The address comes from the destination
 * text of the line and the data from the source text, unlike MOV direct,direct, whose operand
 * order is reversed; toString prints both in hex with an H suffix.
 */
package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovAddressData extends Mov {

  public MovAddressData() {
    mneumonic = "MOV direct,#";
    size = 3;
    cycles = 2;
  }

  /**
   * Three bytes: the opcode, the address and the data.
   */
  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand0, operand1);
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(destinationText(line));
  }

  public void extractOperand1String(String line) throws Exception {
    setOperand1String(sourceText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand0, false) + "H,#" + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0x75;
  }
}
