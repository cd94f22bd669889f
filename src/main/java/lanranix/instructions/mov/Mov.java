package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Mov extends Instruction {

  public Mov() {
    mneumonic = "MOV";
  }

  /**
   * The line is split at its first comma into destination and source. A, C, DPTR, Rn and @Ri as
   * destination pick their own forms; any other destination is a direct address, or a bit
   * address when the source is C.
   */
  public Instruction getInstruction(String line) {
    int commaIndex = line.indexOf(',');
    if (!line.startsWith("MOV ") || commaIndex == -1)
      return null;
    String destination = line.substring(4, commaIndex);
    String source = line.substring(commaIndex + 1);
    if (destination.equals("A")) {
      if (source.startsWith("#"))
        return new MovAdata();
      if (source.matches("R[0-7]"))
        return new MovAreg(source.charAt(1) - '0');
      if (source.matches("@R[01]"))
        return new MovAatReg(source.charAt(2) - '0');
      return new MovAaddress();
    }
    if (destination.equals("C"))
      return new MovCyBit();
    if (destination.equals("DPTR"))
      return new MovDptrData();
    if (destination.matches("R[0-7]")) {
      int registerNumber = destination.charAt(1) - '0';
      if (source.equals("A"))
        return new MovRegA(registerNumber);
      if (source.startsWith("#"))
        return new MovRegData(registerNumber);
      return new MovRegAddress(registerNumber);
    }
    if (destination.matches("@R[01]")) {
      int registerNumber = destination.charAt(2) - '0';
      if (source.equals("A"))
        return new MovAtRegA(registerNumber);
      if (source.startsWith("#"))
        return new MovAtRegData(registerNumber);
      return new MovAtRegAddress(registerNumber);
    }
    if (source.equals("C"))
      return new MovBitCy();
    if (source.equals("A"))
      return new MovAddressA();
    if (source.startsWith("#"))
      return new MovAddressData();
    if (source.matches("R[0-7]"))
      return new MovAddressReg(source.charAt(1) - '0');
    if (source.matches("@R[01]"))
      return new MovAddressAtReg(source.charAt(2) - '0');
    return new MovAddressAddress();
  }

  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  public int getOpcode() {
    return -1;
  }

  /**
   * The text between "MOV " and the first comma, which getInstruction made sure of; for example,
   * "MOV 20H,#0FH" gives "20H".
   */
  public String destinationText(String line) {
    return line.substring(4, line.indexOf(','));
  }

  /**
   * The text after the first comma, without the '#' of immediate data; for example,
   * "MOV 20H,#0FH" gives "0FH".
   */
  public String sourceText(String line) {
    return line.substring(line.indexOf(',') + 1).replaceFirst("^#", "");
  }
}
