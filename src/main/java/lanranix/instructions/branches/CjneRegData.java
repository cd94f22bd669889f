/*
 * Emulates the three-byte CJNE Rn,#data instruction. execute compares the register's own value
 * with the immediate operand0 and, when they differ, adds the signed offset in operand1 to PC+3,
 * wrapped into 0..65535. Carry is set when the register is below the immediate. The two extract
 * methods split the text after the mnemonic at the first comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A CJNE R<nr>,#<data> instruction.
 */
public class CjneRegData extends Branch {
  private int registerNumber;

  public CjneRegData(int registerNumber) {
    this.registerNumber = registerNumber;
    mneumonic = "CJNE R" + registerNumber + ",#";
    size = 3;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    // Compares the register's value itself, not the memory it might point to as in the @Ri form.
    if (ram.readRegister(registerNumber) != operand0) {  // not equal
      pc += ram.toSignedNumber(operand1);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    if (ram.readRegister(registerNumber) < operand0) ram.setBit(Memory.PSW_C);  // set carry flag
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
    return "CJNE R" + registerNumber + ",#" + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    // R0 to R7 map to opcodes 0xB8 to 0xBF, for example R3 gives 0xBB.
    return 0xb8 + registerNumber;
  }
}
