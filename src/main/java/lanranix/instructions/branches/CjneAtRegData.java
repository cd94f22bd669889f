/*
 * Emulates the three-byte CJNE @Ri,#data instruction. The register's value is used as a memory
 * address, and the byte stored there is compared with the immediate operand0. When they differ,
 * the signed offset in operand1 is added to PC+3 and wrapped into 0..65535. Carry is set when that
 * byte is below the immediate. The extract methods split the text at the first comma.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A CJNE @R<nr>,#<data> instruction.
 */
public class CjneAtRegData extends Branch {
  private int registerNumber;

  public CjneAtRegData(int registerNumber) {
    this.registerNumber = registerNumber;
    mneumonic = "CJNE @R" + registerNumber + ",#";
    size = 3;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    // Both reads go through the register, so if R0 holds 0x30, the byte at address 0x30 is
    // compared with operand0.
    if (ram.readByte(ram.readRegister(registerNumber)) != operand0) {  // not equal
      pc += ram.toSignedNumber(operand1);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    if (ram.readByte(ram.readRegister(registerNumber)) < operand0) ram.setBit(Memory.PSW_C);  // set carry flag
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
    return "CJNE @R" + registerNumber + ",#" + Text.inHex(operand0, false) + "H," + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    // getInstruction only builds this with register 0 or 1, so the opcode is 0xB6 or 0xB7.
    return 0xb6 + registerNumber;
  }
}
