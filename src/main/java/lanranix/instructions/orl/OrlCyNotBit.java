package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlCyNotBit extends Orl {

  public OrlCyNotBit() {
    mneumonic = "ORL C,/";
    size = 2;
    cycles = 2;
    isByteInstruction = false;
  }

  /**
   * CY becomes CY OR the complement of the bit, so a clear bit sets CY; the bit is not written.
   */
  public int execute(Memory ram, int pc) throws Exception {
    if (ram.getBit(operand0) == 0) ram.setBit(Memory.PSW_C);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xA0;
  }
}
