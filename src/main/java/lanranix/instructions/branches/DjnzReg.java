/*
 * Emulates the two-byte DJNZ Rn,rel instruction. execute decrements the register, wrapping 0 to
 * 255, and writes it back. Unless the result is zero, it adds the signed offset, which sits in
 * operand0 because this form has only one operand field.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * A DJNZ R<nr>,<rel-address> instruction.
 */
public class DjnzReg extends Branch {
  private int registerNumber;

  public DjnzReg(int registerNumber) {
    this.registerNumber = registerNumber;
    mneumonic = "DJNZ R" + registerNumber + ",";
    size = 2;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    int regData = ram.readRegister(registerNumber) - 1;
    if (regData == -1) regData = 255;
    ram.writeRegister(registerNumber, regData);
    if (regData != 0) {  // not zero
      pc += ram.toSignedNumber(operand0);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    return pc;
  }

  public String toString() {
    return "DJNZ R" + registerNumber + "," + Text.inHex(operand0, false) + "H";
  }

  public int getOpcode() {
    // R0 to R7 give opcodes 0xD8 to 0xDF.
    return 0xd8 + registerNumber;
  }
}
