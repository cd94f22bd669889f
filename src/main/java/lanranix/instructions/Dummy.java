/*
 * Instruction with opcode 0 that matches only the exact line "DUMMY" and returns 0 from execute
 * without touching memory.
 */
package lanranix.instructions;

import lanranix.Memory;

//placeholder instruction that does nothing when executed
public class Dummy extends Instruction{

  public Dummy(){
    mneumonic="DUMMY";
  }

  public int getOpcode(){
    return 0;
  }
  public Instruction getInstruction(String line){
    if(line.equals("DUMMY"))return this;
    else return null;
  }

  public int execute(Memory memory, int programCounter)throws Exception{
    return 0;
  }
}
