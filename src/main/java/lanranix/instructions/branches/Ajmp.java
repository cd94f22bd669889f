/*
 * Emulates the two-byte AJMP instruction: execute keeps the 2 KB page of PC+2 and puts threeMSBs
 * and operand0 into its low 11 bits, with no stack use.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * The opcode for AJMP.
 */
public class Ajmp extends Branch {
  private int threeMSBs;

  public Ajmp(int threeMSBs) {
    mneumonic = "AJMP";
    size = 2;
    cycles = 2;
    this.threeMSBs = threeMSBs;
  }

  public Ajmp() {
    this(0);
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += 2;
    int pageAddress = (threeMSBs << 8) + operand0;
    pc = pc & 0xf800;
    pc += pageAddress;

    return pc;
  }

  public String toString() {
    int address = (threeMSBs << 8) + operand0;
    return "AJMP " + Text.inHex(address, false, 3) + "H";
  }

  public int getOpcode() {
    // The page bits sit in the opcode's top three bits, for example threeMSBs 5 gives 0xA0 + 0x01
    // = 0xA1.
    return (threeMSBs << 5) + 0x01;
  }
}
