/*
 * Misc is the base of NOP, MUL, DIV, DA, SWAP, PUSH and POP. Its own execute and getOpcode are
 * placeholders that return 0 and -1.
 */
package lanranix.instructions.misc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Misc extends Instruction {

  static final int B = 0xF0;
  static final int SP = 0x81;

  public Misc() {
    mneumonic = "MISC";
  }

  /**
   * The catch-all for lines no other type takes; text that is none of these gives null.
   */
  public Instruction getInstruction(String line) {
    if (line.equals("NOP"))
      return new Nop();
    if (line.equals("MUL AB"))
      return new Mul();
    if (line.equals("DIV AB"))
      return new Div();
    if (line.equals("DA A"))
      return new Da();
    if (line.equals("SWAP A"))
      return new Swap();
    // PUSH and POP match by prefix, so any operand text is taken here; the exact forms above are
    // checked first.
    if (line.startsWith("PUSH "))
      return new Push();
    if (line.startsWith("POP "))
      return new Pop();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }
}
