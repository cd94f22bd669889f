package lanranix.instructions.anl;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Anl extends Instruction {

  public Anl() {
    mneumonic = "ANL";
  }

  public Instruction getInstruction(String mneumonic) {
    if (mneumonic.startsWith("ANL A,")) {
      if (mneumonic.startsWith("ANL A,#"))
        return new AnlAdata();
      if (mneumonic.length() == 8) {
        int registerNumber = mneumonic.charAt(7) - '0';
        if (mneumonic.startsWith("ANL A,R") && mneumonic.charAt(7) >= '0' && mneumonic.charAt(7) <= '7')
          return new AnlAreg(registerNumber);
      }
      if (mneumonic.length() >= 9) {
        int registerNumber = mneumonic.charAt(8) - '0';
        if (mneumonic.equals("ANL A,@R0") || mneumonic.equals("ANL A,@R1"))
          return new AnlAatReg(registerNumber);
      }
      return new AnlAaddress();
    }
    // "ANL C,/" must be tested before "ANL C,", because the shorter prefix would also match it.
    if (mneumonic.startsWith("ANL C,/"))
      return new AnlCyNotBit();
    if (mneumonic.startsWith("ANL C,"))
      return new AnlCyBit();
    // Reached only after the "ANL A," forms, so a ",A" suffix here means a direct address is the
    // destination.
    if (mneumonic.endsWith(",A"))
      return new AnlAddressA();
    int hashIndex = mneumonic.indexOf('#');
    int commaIndex = mneumonic.indexOf(',');
    // For example, "ANL 20H,#0FH" has its comma at 7 and its hash at 8, so it selects the
    // direct,#data form.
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
