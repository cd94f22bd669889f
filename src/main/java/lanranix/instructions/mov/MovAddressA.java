/*
 * Copies A into the direct address in operand0. The address is parsed from the destination text of
 * the line and printed back in hex with an H suffix.
 */
package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovAddressA extends Mov {

  public MovAddressA() {
    mneumonic = "MOV direct,A";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand0, ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(destinationText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand0, false) + "H,A";
  }

  public int getOpcode() {
    return 0xF5;
  }
}
