/*
 * Base class for the branch instructions. getInstruction maps a source line to a new instance of
 * the matching branch subclass by testing prefixes in a fixed order, and returns null when nothing
 * matches. Its own execute and getOpcode only return 0 and -1.
 */
package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.instructions.Instruction;

public class Branch extends Instruction {

  public Branch() {
    mneumonic = "BRANCH";
  }

  /**
   * Remove all space characters from the input string.
   */
  private String removeWhitespace(String line) {
    return line.replaceAll(" ", "");
  }

  /**
   * Return the branch instruction corresponding to the generic mneumonic.
   */
  public Instruction getInstruction(String line) {
    // The @A+DPTR form must be tested before the plain "JMP " prefix, since both start with it;
    // spaces are stripped first so "@A + DPTR" also matches.
    if (line.startsWith("JMP ") && removeWhitespace(line).endsWith("@A+DPTR")) return new JmpDptr();
    if (line.startsWith("JMP ")) return new Jmp();
    if (line.startsWith("SJMP ")) return new Sjmp();
    if (line.startsWith("AJMP ")) return new Ajmp();
    if (line.startsWith("LJMP ")) return new Ljmp();
    if (line.startsWith("CALL ")) return new Call();
    if (line.startsWith("ACALL ")) return new Acall();
    if (line.startsWith("LCALL ")) return new Lcall();
    if (line.equals("RET")) return new Ret();
    if (line.equals("RETI")) return new Reti();
    if (line.startsWith("JZ ")) return new Jz();
    if (line.startsWith("JNZ ")) return new Jnz();
    // The immediate form comes first because "CJNE A,#" also starts with "CJNE A,".
    if (line.startsWith("CJNE A,#")) return new CjneAdata();
    if (line.startsWith("CJNE A,")) return new CjneAaddress();
    // The length check keeps charAt(9) in range, and the indirect register digit must be 0 or 1,
    // for example "CJNE @R1,#5,L" gives register 1.
    if (line.length() >= 10) {
      int registerNumber = line.charAt(7) - '0';
      if (line.startsWith("CJNE @R") && line.charAt(9) == '#' && (line.charAt(7) == '0' || line.charAt(7) == '1')) return new CjneAtRegData(registerNumber);
    }
    if (line.length() >= 9) {
      int registerNumber = line.charAt(6) - '0';
      if (line.startsWith("CJNE R") && line.charAt(8) == '#' && (line.charAt(6) >= '0') && (line.charAt(6) <= '7')) return new CjneRegData(registerNumber);
    }
    // "DJNZ R" followed by a digit 0 to 7 becomes the register form; any other DJNZ falls through
    // to the direct-address form below.
    if (line.length() >= 7) {
      int registerNumber = line.charAt(6) - '0';
      if (line.startsWith("DJNZ R") && (line.charAt(6) >= '0') && (line.charAt(6) <= '7')) return new DjnzReg(registerNumber);
    }
    if (line.startsWith("DJNZ ")) return new DjnzData();
    if (line.startsWith("JC")) return new Jc();
    if (line.startsWith("JNC")) return new Jnc();
    // JBC must be tested before JB because "JB" is a prefix of it; these bit and carry prefixes
    // are matched without a trailing space.
    if (line.startsWith("JBC")) return new Jbc();
    if (line.startsWith("JB")) return new Jb();
    if (line.startsWith("JNB")) return new Jnb();
    return null;
  }

  public int execute(Memory ram, int pc) throws Exception {
    // pc is not incremented here
    return 0;
  }

  public int getOpcode() {
    return -1;
  }
}
