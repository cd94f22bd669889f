package lanranix.instructions.branches;

import lanranix.Memory;
import lanranix.instructions.Instruction;

/**
 * Generic branch that picks the concrete instruction from source text. It has no encoding of its
 * own, so getOpcode returns -1.
 */
public class Branch extends Instruction {

  public Branch() {
    mneumonic = "BRANCH";
  }

  /**
   * Remove all space characters from the input string.
   */
  private String removeWhitespace(String mneumonic) {
    return mneumonic.replaceAll(" ", "");
  }

  /**
   * Return the branch instruction corresponding to the generic mneumonic.
   */
  public Instruction getInstruction(String mneumonic) {
    // The tests run in order. The @A+DPTR form must come before plain JMP, CJNE A,# before CJNE A,
    // and JBC before JB, because the later prefix also matches the earlier text.
    if (mneumonic.startsWith("JMP ") && removeWhitespace(mneumonic).endsWith("@A+DPTR")) return new JmpDptr();
    if (mneumonic.startsWith("JMP ")) return new Jmp();
    if (mneumonic.startsWith("SJMP ")) return new Sjmp();
    if (mneumonic.startsWith("AJMP ")) return new Ajmp();
    if (mneumonic.startsWith("LJMP ")) return new Ljmp();
    if (mneumonic.startsWith("CALL ")) return new Call();
    if (mneumonic.startsWith("ACALL ")) return new Acall();
    if (mneumonic.startsWith("LCALL ")) return new Lcall();
    if (mneumonic.equals("RET")) return new Ret();
    if (mneumonic.equals("RETI")) return new Reti();
    if (mneumonic.startsWith("JZ ")) return new Jz();
    if (mneumonic.startsWith("JNZ ")) return new Jnz();
    if (mneumonic.startsWith("CJNE A,#")) return new CjneAdata();
    if (mneumonic.startsWith("CJNE A,")) return new CjneAaddress();
    // The length checks keep charAt in range. The register digit must be 0 or 1 for @R and 0 to 7
    // for R, and these CJNE forms need '#' right after the comma.
    if (mneumonic.length() >= 10) {
      int registerNumber = mneumonic.charAt(7) - '0';
      if (mneumonic.startsWith("CJNE @R") && mneumonic.charAt(9) == '#' && (mneumonic.charAt(7) == '0' || mneumonic.charAt(7) == '1')) return new CjneAtRegData(registerNumber);
    }
    if (mneumonic.length() >= 9) {
      int registerNumber = mneumonic.charAt(6) - '0';
      if (mneumonic.startsWith("CJNE R") && mneumonic.charAt(8) == '#' && (mneumonic.charAt(6) >= '0') && (mneumonic.charAt(6) <= '7')) return new CjneRegData(registerNumber);
    }
    if (mneumonic.length() >= 7) {
      int registerNumber = mneumonic.charAt(6) - '0';
      if (mneumonic.startsWith("DJNZ R") && (mneumonic.charAt(6) >= '0') && (mneumonic.charAt(6) <= '7')) return new DjnzReg(registerNumber);
    }
    // DJNZ text that is not a valid R0-R7 form falls through to the direct-address form.
    if (mneumonic.startsWith("DJNZ ")) return new DjnzData();
    if (mneumonic.startsWith("JC")) return new Jc();
    if (mneumonic.startsWith("JNC")) return new Jnc();
    if (mneumonic.startsWith("JBC")) return new Jbc();
    if (mneumonic.startsWith("JB")) return new Jb();
    if (mneumonic.startsWith("JNB")) return new Jnb();
    // Text that matches no form returns null.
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
