package lanranix.instructions;

//base class for anything that provides a byte value of object code
public abstract class CodeByte{

  /**
   * The byte this object contributes to object code.
   */
  public abstract int getValue();
}
