package lanranix.instructions.misc;

import lanranix.Memory;

public class Pop extends Misc {

  public Pop() {
    mneumonic = "POP ";
    size = 2;
    cycles = 2;
  }

  /**
   * The byte at SP goes to the direct address, then SP is decremented, wrapping from 00H to FFH.
   * SP is read again after the write, so POP SP decrements the popped value as the manual gives.
   */
  public int execute(Memory ram, int pc) throws Exception {
    ram.writeByte(operand0, ram.readByte(ram.readByte(SP)));
    ram.writeByte(SP, (ram.readByte(SP) - 1) & 0xFF);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xD0;
  }
}
