package lanranix.instructions.subb;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Subb extends Instruction {

  public Subb() {
    mneumonic = "SUBB";
  }

  /**
   * "#" is tested first; any other text after "SUBB A," that is not a register form is a direct
   * address.
   */
  public Instruction getInstruction(String line) {
    if (line.startsWith("SUBB A,#"))
      return new SubbAdata();
    if (line.matches("SUBB A,R[0-7]"))
      return new SubbAreg(line.charAt(8) - '0');
    if (line.matches("SUBB A,@R[01]"))
      return new SubbAatReg(line.charAt(9) - '0');
    if (line.startsWith("SUBB A,"))
      return new SubbAaddress();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * A = A - data - CY. CY is set on a borrow into bit 7, AC on a borrow into bit 3, and OV when
   * the signed result leaves -128..127. Example: A=80H, data=01H, CY=0 gives 7FH, CY=0, AC=1, OV=1.
   */
  public void subbFromA(Memory ram, int data) throws Exception {
    int a = ram.readByte(Memory.A);
    int carry = ram.getBit(Memory.PSW_C);
    int result = a - data - carry;

    if (result < 0) ram.setBit(Memory.PSW_C);
    else ram.clearBit(Memory.PSW_C);

    if ((a & 0x0F) - (data & 0x0F) - carry < 0) ram.setBit(Memory.PSW_AC);
    else ram.clearBit(Memory.PSW_AC);

    int signedResult = ram.toSignedNumber(a) - ram.toSignedNumber(data) - carry;
    if (signedResult > 127 || signedResult < -128) ram.setBit(Memory.PSW_OV);
    else ram.clearBit(Memory.PSW_OV);

    ram.writeByte(Memory.A, result & 0xFF);
  }
}
