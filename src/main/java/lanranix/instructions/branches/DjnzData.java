/*
 * Emulates the three-byte DJNZ direct,rel instruction. execute decrements the byte at address
 * operand0 and writes it back. Unless the new value is zero, it adds the signed offset in operand1
 * to PC+3, wrapped into 0..65535. The extract methods split the text after "DJNZ" at the first
 * comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A DJNZ <data>,<rel-address> instruction.
 */
public class DjnzData extends Branch {

  public DjnzData() {
    mneumonic = "DJNZ";
    size = 3;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    int data = ram.readByte(operand0) - 1;
    // The decrement wraps: a byte of 0 becomes 255 and so branches, while a byte of 1 becomes 0
    // and falls through.
    if (data == -1) data = 255;
    ram.writeByte(operand0, data);
    if (data != 0) {  // not zero
      pc += ram.toSignedNumber(operand1);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    return pc;
  }

  /**
   * Extract the first operand from the program line.
   */
  public void extractOperand0String(String line) throws Exception {
    line = line.replaceFirst(mneumonic, "").trim();
    int commaIndex = line.indexOf(',');
    if (commaIndex == -1) line = "";
    else line = line.substring(0, commaIndex).trim();
    setOperand0String(line);
  }

  /**
   * Extract the second operand from the program line.
   */
  public void extractOperand1String(String line) throws Exception {
    line = line.replaceFirst(mneumonic, "").trim();
    int commaIndex = line.indexOf(',');
    if (commaIndex == -1) line = "";
    else line = line.substring(commaIndex + 1).trim();
    setOperand1String(line);
  }

  public String toString() {
    return "DJNZ " + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0xd5;
  }
}
