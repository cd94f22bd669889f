/*
 * Base for assembled instructions: subclasses supply the opcode, match a source line and execute
 * against memory, while this class keeps size, cycles and operand text, and getValue returns the
 * opcode so an instruction serves as its own code byte.
 */
package lanranix.instructions;

import lanranix.Memory;
import lanranix.Text;
import lanranix.exceptions.AddressAccessException;
import lanranix.exceptions.OperandExpectedException;

//abstract class which defines the methods each instruction subclass must have and be able to access
public abstract class Instruction extends CodeByte{
  public boolean isByteInstruction = true;
  public String mneumonic = "ABSTRACT";
  public int size = 1;  //bytes
  public int cycles=1;
  public String preAssembledLine;
  public int operand0 = 0,operand1=0;

  private String operand0String,operand1String;

  //subclass must implement: abstract stuff handles differences in opcodes etc.
  public abstract int getOpcode();
  public abstract Instruction getInstruction(String line);
  public abstract int execute(Memory memory, int programCounter)throws Exception;

  public int incrementPc(int pc)throws AddressAccessException{
    // Wraps at 16 bits, so pc 0xFFFE with size 3 gives 0x10001, which becomes 0x0001.
    pc = pc + size;
    if(pc>0xFFFF)pc-=0x10000;
    return pc;
  }

  public void setOperand0String(String str)throws Exception{
    // An empty or missing first operand is rejected only for instructions longer than one byte.
    if(size>1&&(str==null||str.equals("")))throw new OperandExpectedException(preAssembledLine);
    operand0String = str.trim();
  }
  public String getOperand0String(){
    return operand0String;
  }

  public void setOperand1String(String str)throws Exception{
    if(str==null||(str.equals("")&&size>2))throw new OperandExpectedException(preAssembledLine);
    operand1String = str.trim();
  }
  public String getOperand1String(){
    return operand1String;
  }

  public void extractOperand0String(String str) throws Exception{
    //remove the mnemonic
    str = str.replaceFirst(mneumonic.trim(),"");
    setOperand0String(str);
  }

  public void extractOperand1String(String str)throws Exception{
    // Empty text passes the setter unless size exceeds 2, where it throws
    // OperandExpectedException.
    setOperand1String("");
  }

  public String toString(){
    return mneumonic+Text.inHex(operand0,false)+"H";
  }

  public int getValue(){
    return getOpcode();
  }
}
