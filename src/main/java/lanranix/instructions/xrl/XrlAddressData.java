package lanranix.instructions.xrl;

import lanranix.Memory;
import lanranix.Text;

public class XrlAddressData extends Xrl {

  public XrlAddressData() {
    mneumonic = "XRL direct,#";
    size = 3;
    cycles = 2;
  }

  /**
   * Three bytes: the opcode, the address and the data.
   */
  public int execute(Memory ram, int pc) throws Exception {
    xrlInto(ram, operand0, operand1);
    return incrementPc(pc);
  }

  /**
   * The address is the text before the comma and the data the text after '#'; for example,
   * "XRL 20H,#0FH" gives "20H" and "0FH".
   */
  public void extractOperand0String(String line) throws Exception {
    setOperand0String(line.substring(4, line.indexOf(',')));
  }

  public void extractOperand1String(String line) throws Exception {
    setOperand1String(line.substring(line.indexOf('#') + 1));
  }

  public String toString() {
    return "XRL " + Text.inHex(operand0, false) + "H,#" + Text.inHex(operand1, false) + "H";
  }

  public int getOpcode() {
    return 0x63;
  }
}
