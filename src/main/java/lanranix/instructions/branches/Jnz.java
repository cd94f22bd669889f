/*
 * Emulates the two-byte JNZ instruction: after advancing PC by 2, execute adds the signed offset
 * in operand0 when the accumulator is not zero, then wraps the result into 0..65535.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.Text;

/**
 * The opcode for JNZ.
 */
public class Jnz extends Branch {

  public Jnz() {
    mneumonic = "JNZ";
    size = 2;
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc += size;
    if (pc > 65535) pc -= 65536;
    if (ram.readByte(Memory.A) != 0) {  // if accumulator is not zero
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
    return 0x70;
  }
}
