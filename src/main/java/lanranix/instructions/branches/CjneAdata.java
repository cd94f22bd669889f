/*
 * Emulates the three-byte CJNE A,#data instruction. execute compares the accumulator with the
 * immediate value in operand0 and, when they differ, adds the signed offset in operand1 to PC+3,
 * wrapping into 0..65535. Carry is set when A is below the immediate value. The extract methods
 * split the text after "CJNE A,#" at the first comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A CJNE A,#<data> instruction.
 */
public class CjneAdata extends Branch {

  public CjneAdata() {
    mneumonic = "CJNE A,#";
    size = 3;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    if (ram.readByte(Memory.A) != operand0) {  // not equal
      pc += ram.toSignedNumber(operand1);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    // For example A 0x10 against #20H sets C; equal values clear C, and the branch is not taken
    // either.
    if (ram.readByte(Memory.A) < operand0) ram.setBit(Memory.PSW_C);  // set carry flag
    else ram.clearBit(Memory.PSW_C);  // clear carry flag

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
    return "CJNE A,#" + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0xb4;
  }
}
