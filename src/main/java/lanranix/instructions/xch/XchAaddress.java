/*
 * Swaps A with the byte at direct address operand0 through exchangeWithA, as a two-byte
 * instruction.
 */
package lanranix.instructions.xch;

import lanranix.Memory;

public class XchAaddress extends Xch {

  public XchAaddress() {
    mneumonic = "XCH A,";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    exchangeWithA(ram, operand0);
    return incrementPc(pc);
  }

  public int getOpcode() {
    return 0xC5;
  }
}
