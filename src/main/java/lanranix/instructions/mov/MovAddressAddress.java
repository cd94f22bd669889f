package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovAddressAddress extends Mov {

  public MovAddressAddress() {
    mneumonic = "MOV direct,direct";
    size = 3;
    cycles = 2;
  }

  /**
   * Encoded as the opcode, the SOURCE and then the destination, the reverse of the source text,
   * so operand0 is the source and operand1 the destination.
   */
  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand1, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(sourceText(line));
  }

  public void extractOperand1String(String line) throws Exception {
    setOperand1String(destinationText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand1, false) + "H," + Text.inHex(operand0, false) + "H";
  }

  public int getOpcode() {
    return 0x85;
  }
}
