/*
 * Emulates the two-byte JNC instruction: after advancing PC by 2, execute adds the signed offset
 * in operand0 only when the carry flag in PSW is 0, then wraps the result into 0..65535.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * The opcode for JNC.
 */
public class Jnc extends Branch {

  public Jnc() {
    mneumonic = "JNC";
    size = 2;
    cycles = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    if (ram.getBit(Memory.PSW_C) == 0) {
      pc += ram.toSignedNumber(operand0);
      if (pc > 65535) pc -= 65536;
      else if (pc < 0) pc = 65536 + pc;
    }
    return pc;
  }

  public String toString() {
    return mneumonic + " " + Text.inHex(operand0, false) + "H";
  }

  public int getOpcode() {
    return 0x50;
  }
}
