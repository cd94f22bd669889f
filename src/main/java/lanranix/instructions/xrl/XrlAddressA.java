package lanranix.instructions.xrl;

import lanranix.Memory;
import lanranix.Text;

public class XrlAddressA extends Xrl {

  public XrlAddressA() {
    mneumonic = "XRL direct,A";
    size = 2;
  }

  public int execute(Memory ram, int pc) throws Exception {
    xrlInto(ram, operand0, ram.readByte(Memory.A));
    return incrementPc(pc);
  }

  /**
   * The address is the text between the mnemonic and the comma; for example, "XRL 20H,A" gives
   * "20H".
   */
  public void extractOperand0String(String line) throws Exception {
    setOperand0String(line.substring(4, line.indexOf(',')));
  }

  public String toString() {
    return "XRL " + Text.inHex(operand0, false) + "H,A";
  }

  public int getOpcode() {
    return 0x62;
  }
}
