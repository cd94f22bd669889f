/*
 * Picks the concrete ANL instruction class from the text of a source line by testing operand forms
 * in a fixed order. The A-destination forms come first, then the carry forms, then direct,A, and
 * last direct,#data. A line that matches none of these returns null.
 */
package lanranix.instructions.anl;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Anl extends Instruction {

  public Anl() {
    mneumonic = "ANL";
  }

  public Instruction getInstruction(String line) {
    if (line.startsWith("ANL A,")) {
      if (line.startsWith("ANL A,#"))
        return new AnlAdata();
      if (line.length() == 8) {
        int registerNumber = line.charAt(7) - '0';
        if (line.startsWith("ANL A,R") && line.charAt(7) >= '0' && line.charAt(7) <= '7')
          return new AnlAreg(registerNumber);
      }
      if (line.length() >= 9) {
        int registerNumber = line.charAt(8) - '0';
        if (line.equals("ANL A,@R0") || line.equals("ANL A,@R1"))
          return new AnlAatReg(registerNumber);
      }
      return new AnlAaddress();
    }
    // This test must come before the "ANL C," test, because that prefix also matches "ANL C,/".
    if (line.startsWith("ANL C,/"))
      return new AnlCyNotBit();
    if (line.startsWith("ANL C,"))
      return new AnlCyBit();
    if (line.endsWith(",A"))
      return new AnlAddressA();
    // For "ANL 30H,#0FH" the comma is at index 7 and the hash at index 8, which passes both checks
    // and selects AnlAddressData.
    int hashIndex = line.indexOf('#');
    int commaIndex = line.indexOf(',');
    if (hashIndex > 5 && commaIndex > 4)
      return new AnlAddressData();

    return null;

  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

}
