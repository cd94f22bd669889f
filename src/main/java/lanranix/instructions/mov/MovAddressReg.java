/*
 * Copies the value of register R0 to R7, read through readRegister, into direct address operand0
 * as a two-byte instruction. registerNumber is fixed at construction; it picks the opcode and is
 * printed after R in toString.
 */
package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovAddressReg extends Mov {

  int registerNumber;

  public MovAddressReg(int registerNumber) {
    mneumonic = "MOV direct,R";
    size = 2;
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand0, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(destinationText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand0, false) + "H,R" + registerNumber;
  }

  public int getOpcode() {
    // R0 to R7 map to 0x88 through 0x8F.
    return 0x88 + registerNumber;
  }
}
