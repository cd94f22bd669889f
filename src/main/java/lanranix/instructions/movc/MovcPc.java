package lanranix.instructions.movc;

import lanranix.Memory;

public class MovcPc extends Movc {

  public MovcPc() {
    mneumonic = "MOVC A,@A+PC";
    cycles = 2;
  }

  /**
   * PC has already moved past this instruction when A is added, so the base is the next address.
   */
  public int execute(Memory ram, int pc) throws Exception {
    moveCodeByteToA(ram, incrementPc(pc));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic;
  }

  public int getOpcode() {
    return 0x83;
  }
}
