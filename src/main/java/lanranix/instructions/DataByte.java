package lanranix.instructions;

//an operand byte or a DB byte in code memory
public class DataByte extends CodeByte{

  private int value;

  public DataByte(int value){
    this.value = value;
  }

  public int getValue(){
    return value;
  }
}
