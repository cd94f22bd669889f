package lanranix.instructions;

//wrapper class to store information about executed instructions
public class ExecutedInstructionInfo{

  public int pc;
  public String mneumonic;
  public String preAssembledLine;
  /**
   * Both flags default to false until the executor sets them.
   */
  public boolean isBreakpoint=false;
  public boolean isMovx=false;      //this instruction concerns XDATA

  public ExecutedInstructionInfo(){

  }
}
