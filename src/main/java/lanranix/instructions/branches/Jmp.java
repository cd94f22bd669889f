package lanranix.instructions.branches;

/**
 * A JMP instruction.
 */
public class Jmp extends Branch {

  public Jmp() {
    mneumonic = "JMP";
    size = 2;
  }

  /**
   * Extract the operand from the program line.
   */
  public void extractOperand1String(String line) throws Exception {
    // Operand 1 is the text after "JMP", untrimmed, so it may start with a space.
    setOperand1String(line.replaceFirst(mneumonic, ""));
  }
}
