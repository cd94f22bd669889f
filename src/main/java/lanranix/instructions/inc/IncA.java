/*
 * INC A: increments the accumulator through Inc.increment, so FFH wraps to 00H; one byte, opcode
 * 04H.
 */
package lanranix.instructions.inc;

import lanranix.Memory;

public class IncA extends Inc {

  public IncA() {
    mneumonic = "INC A";
  }

  public int execute(Memory ram, int pc) throws Exception {
    increment(ram, Memory.A);
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x04;
  }
}
