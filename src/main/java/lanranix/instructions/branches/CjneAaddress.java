/*
 * Emulates the three-byte CJNE A,direct instruction. execute compares the accumulator with the
 * byte at address operand0. When they differ, it adds the signed offset in operand1 to the PC
 * already advanced past the instruction, wrapped into 0..65535. Carry is set when A is below that
 * byte. The extract methods split the text after the mnemonic at the first comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A CJNE A,<address> instruction.
 */
public class CjneAaddress extends Branch {

  public CjneAaddress() {
    mneumonic = "CJNE A,";
    size = 3;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    if (ram.readByte(Memory.A) != ram.readByte(operand0)) {  // not equal
      pc += ram.toSignedNumber(operand1);
      // A negative sum wraps from the top: pc 2 plus an offset of -5 gives -3, which is stored as
      // 65533.
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    if (ram.readByte(Memory.A) < ram.readByte(operand0)) ram.setBit(Memory.PSW_C);  // set carry flag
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
    return "CJNE A," + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0xb5;
  }
}
