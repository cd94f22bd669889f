package lanranix.instructions.orl;

import lanranix.Memory;

public class OrlCyBit extends Orl {

  public OrlCyBit() {
    mneumonic = "ORL C,";
    size = 2;
    cycles = 2;
    isByteInstruction = false;
  }

  /**
   * CY becomes CY OR bit, so it is only ever set here; the source bit is left unchanged.
   */
  public int execute(Memory ram, int pc) throws Exception {
    if (ram.getBit(operand0) == 1) ram.setBit(Memory.PSW_C);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0x72;
  }
}
