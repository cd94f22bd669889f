/*
 * XRL A,@Ri XORs into A the byte whose address is held in R0 or R1, fixed when the instruction is
 * built.
 */
package lanranix.instructions.xrl;

import lanranix.Memory;

public class XrlAatReg extends Xrl {

  int registerNumber;

  public XrlAatReg(int registerNumber) {
    mneumonic = "XRL A,@R";
    this.registerNumber = registerNumber;
  }

  public int execute(Memory ram, int pc) throws Exception {
    // The register's value is used as an address, so R0=30H, (30H)=0FH and A=F0H leave A=FFH.
    xrlInto(ram, Memory.A, ram.readByte(ram.readRegister(registerNumber)));
    return incrementPc(pc);
  }

  public String toString() {
    return mneumonic + registerNumber;
  }

  public int getOpcode() {
    // R0 gives 0x66 and R1 gives 0x67.
    return 0x66 + registerNumber;
  }
}
