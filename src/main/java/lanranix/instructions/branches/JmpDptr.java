/*
 * Emulates JMP @A+DPTR: the new PC is DPTR (high byte at 0x83, low byte at 0x82) plus the
 * accumulator, wrapped to 16 bits, so 0xFFFF plus 2 gives 1.
 */
package lanranix.instructions.branches;

import lanranix.Memory;

/**
 * The opcode for JMP @A+DPTR.
 */
public class JmpDptr extends Branch {

  public JmpDptr() {
    mneumonic = "JMP @A+DPTR";
    cycles = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    pc = ram.readByte(0x83) << 8;
    pc += ram.readByte(0x82);
    pc += ram.readByte(Memory.A);
    if (pc > 65535) pc -= 65536;
    return pc;
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x73;
  }
}
