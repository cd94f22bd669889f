/*
 * INC @Ri: the value readRegister gives for R0 or R1 is the address incremented, wrapping FFH to
 * 00H; opcodes 06H and 07H.
 */
package lanranix.instructions.inc;

import lanranix.Memory;

public class IncAtReg extends Inc {

  int registerNumber;

  public IncAtReg(int registerNumber) {
    mneumonic = "INC @R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    increment(ram, ram.readRegister(registerNumber));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0x06 and R1 gives 0x07.
    return 0x06 + registerNumber;
  }
}
