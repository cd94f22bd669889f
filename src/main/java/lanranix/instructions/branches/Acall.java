/*
 * Emulates the two-byte ACALL instruction. execute pushes the return address (PC+2) onto the
 * internal stack, low byte first, wrapping SP from 255 to 0. It then replaces the low 11 bits of
 * that address with threeMSBs and operand0, which also give the text and the opcode's top bits.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * The opcode for ACALL.
 */
public class Acall extends Branch {
  private int threeMSBs;

  public Acall(int threeMSBs) {
    mneumonic = "ACALL";
    size = 2;
    cycles = 2;
    this.threeMSBs = threeMSBs;
  }

  public Acall() {
    this(0);
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += 2;
    int sp = ram.readByte(0x81);  // stack pointer
    // push PC
    sp++; if (sp == 256) sp = 0;
    ram.writeByte(0x81, sp);
    ram.writeByte(sp, pc & 0x00ff);
    sp++; if (sp == 256) sp = 0;
    ram.writeByte(0x81, sp);
    ram.writeByte(sp, pc >> 8);

    int pageAddress = (threeMSBs << 8) + operand0;
    // Keeps the 2 KB page bits of the already advanced PC; for example 0x07FF+2 = 0x0801 keeps
    // 0x0800, so a target of 0x123 lands at 0x0923.
    pc = pc & 0xf800;
    pc += pageAddress;

    return pc;
  }

  public String toString() {
    int address = (threeMSBs << 8) + operand0;
    return "ACALL " + Text.inHex(address, false, 3) + "H";
  }

  public int getOpcode() {
    return (threeMSBs << 5) + 0x11;
  }
}
