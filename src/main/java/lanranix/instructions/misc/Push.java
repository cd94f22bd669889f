package lanranix.instructions.misc;

import lanranix.Memory;

public class Push extends Misc {

  public Push() {
    mneumonic = "PUSH ";
    size = 2;
    cycles = 2;
  }

  /**
   * SP is incremented first, wrapping from FFH to 00H, then the direct byte is written there.
   */
  public int execute(Memory ram, int pc) throws Exception {
    int sp = (ram.readByte(SP) + 1) & 0xFF;
    ram.writeByte(SP, sp);
    ram.writeByte(sp, ram.readByte(operand0));
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xC0;
  }
}
