/*
 * Copies into direct address operand0 the byte at the address that R0 or R1 holds: the register is
 * read first, then the byte it points to. The destination is parsed from the line's destination
 * text.
 */
package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovAddressAtReg extends Mov {

  int registerNumber;

  public MovAddressAtReg(int registerNumber) {
    mneumonic = "MOV direct,@R";
    size = 2;
    cycles = 2;
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand0, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(destinationText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand0, false) + "H,@R" + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0x86 and R1 gives 0x87.
    return 0x86 + registerNumber;
  }
}
