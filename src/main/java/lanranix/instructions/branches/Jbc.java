/*
 * Emulates the three-byte JBC bit,rel instruction, flagged as not a byte instruction. execute
 * tests the bit at address operand0. When it is 1, it clears that bit and adds the signed offset
 * in operand1 to PC+3, wrapped into 0..65535. The extract methods split the text after "JBC" at
 * the first comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A JBC <bit address>,<rel-address> instruction.
 */
public class Jbc extends Branch {

  public Jbc() {
    mneumonic = "JBC";
    size = 3;
    cycles = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    if (ram.getBit(operand0) == 1) {
      // The bit is cleared only on the taken path; a bit that is already 0 is left alone and the
      // jump is skipped.
      ram.clearBit(operand0);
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
    return "JBC " + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0x10;
  }
}
