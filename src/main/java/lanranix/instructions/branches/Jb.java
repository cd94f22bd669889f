/*
 * Emulates the three-byte JB bit,rel instruction, flagged as not a byte instruction. execute reads
 * the bit at address operand0 and, only when it is 1, adds the signed offset in operand1 to PC+3,
 * wrapping into 0..65535. The extract methods split the text after "JB" at the first comma into
 * the bit and the target.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A JB <bit address>,<rel-address> instruction.
 */
public class Jb extends Branch {

  public Jb() {
    mneumonic = "JB";
    size = 3;
    cycles = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    // PC already points past the three bytes, so an offset of 0 simply continues with the next
    // instruction.
    if (ram.getBit(operand0) == 1) {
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
    return "JB " + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0x20;
  }
}
