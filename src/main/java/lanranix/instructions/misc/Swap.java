/*
 * SWAP A: a one-byte instruction that exchanges the nibbles of the accumulator, with opcode C4H.
 */
package lanranix.instructions.misc;

import lanranix.Memory;

public class Swap extends Misc {

  public Swap() {
    mneumonic = "SWAP A";
  }

  /**
   * Exchanges the nibbles of A, so 5AH gives A5H.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int a = ram.readByte(Memory.A);
    // With 5AH, a << 4 gives 5A0H and a >> 4 gives 05H, so the OR is 5A5H, and the mask leaves
    // A5H.
    ram.writeByte(Memory.A, ((a << 4) | (a >> 4)) & 0xFF);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0xC4;
  }
}
