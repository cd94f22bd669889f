package lanranix.instructions.branches;

/**
 * A CALL instruction.
 */
public class Call extends Branch {

  public Call() {
    mneumonic = "CALL";
    size = 2;
  }

  /**
   * Extract the operand from the program line.
   */
  public void extractOperand1String(String line) throws Exception {
    // Everything after the first "CALL" becomes operand 1, untrimmed, so it may start with a
    // space.
    setOperand1String(line.replaceFirst(mneumonic, ""));
  }
}
