package lanranix.instructions.movc;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Movc extends Instruction {

  public Movc() {
    mneumonic = "MOVC";
  }

  public Instruction getInstruction(String line) {
    if (line.equals("MOVC A,@A+DPTR"))
      return new MovcDptr();
    if (line.equals("MOVC A,@A+PC"))
      return new MovcPc();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * Loads A with the code byte at base + A; the 16-bit address wraps in readCodeByte.
   */
  public void moveCodeByteToA(Memory ram, int base) throws Exception {
    ram.writeByte(Memory.A, ram.readCodeByte(base + ram.readByte(Memory.A)));
  }
}
