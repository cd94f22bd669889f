package lanranix.instructions;

import lanranix.instructions.add.Add;
import lanranix.instructions.anl.Anl;
import lanranix.instructions.branches.Branch;
import lanranix.instructions.clr.Clr;
import lanranix.instructions.cpl.Cpl;
import lanranix.instructions.dec.Dec;
import lanranix.instructions.inc.Inc;
import lanranix.instructions.misc.Misc;
import lanranix.instructions.mov.Mov;
import lanranix.instructions.movc.Movc;
import lanranix.instructions.movx.Movx;
import lanranix.instructions.orl.Orl;
import lanranix.instructions.rotate.Rotate;
import lanranix.instructions.setb.Setb;
import lanranix.instructions.subb.Subb;
import lanranix.instructions.xch.Xch;
import lanranix.instructions.xrl.Xrl;

//an object for taking a line and deciding what type of instruction it is (the class), to
//pass on to the specific instruction class to find the specific instruction (an instance thereof)
public class InstructionSelector{

  /**
   * Must equal the number of slots filled below, with Misc in the last slot.
   */
  static private final int NUMBER_OF_TYPES = 17;
  private Instruction[] types;

  public InstructionSelector(){
    types = new Instruction[NUMBER_OF_TYPES];

    // The first type whose mnemonic prefixes the line wins. A type whose mnemonic extends
    // another's must be placed before the shorter one.
    types[0x00]=new Inc();
    types[0x01]=new Movc();
    types[0x02]=new Movx();
    types[0x03]=new Mov();
    types[0x04]=new Branch();
    types[0x05]=new Setb();
    types[0x06]=new Clr();
    types[0x07]=new Add();
    types[0x08]=new Subb();
    types[0x09]=new Anl();
    types[0x0A]=new Orl();
    types[0x0B]=new Xrl();
    types[0x0C]=new Xch();
    types[0x0D]=new Rotate();
    types[0x0E]=new Cpl();//complement
    types[0x0F]=new Dec();

    //catchall for everything else - note this has to be the last in the types array!
    types[0x10]=new Misc();
  }

  //based on input line, find correct instruction subclass
  private Instruction getInstructionType(String line){
    //NOTE branches are matched by their own list of mnemonics rather than the type's mneumonic
    for(int i=0;i<NUMBER_OF_TYPES;i++){
      // Branch is matched by this list instead of its own mnemonic. Entries without a trailing
      // space match any line with that prefix, e.g. "JB" also catches "JBC" and "RET" catches
      // "RETI".
      if(types[i].mneumonic.equals("BRANCH")){
        if(line.startsWith("JMP ")||line.startsWith("SJMP ")||line.startsWith("AJMP ")||
          line.startsWith("LJMP ")||line.startsWith("CALL ")||line.startsWith("ACALL ")||
          line.startsWith("LCALL ")||line.startsWith("RET")||line.startsWith("RETI")||
          line.startsWith("JZ ")||line.startsWith("JNZ ")||line.startsWith("CJNE ")||
          line.startsWith("DJNZ ")||line.startsWith("JC")||line.startsWith("JNC")||
          line.startsWith("JB")||line.startsWith("JNB")||line.startsWith("JBC"))return types[i];
      }
      else if(line.startsWith(types[i].mneumonic))return types[i];
    }
    // No prefix matched, so fall through to Misc, the last entry.
    return types[types.length-1];
  }

  //returns actual Instruction to execute, of the type found for the input line
  public Instruction getInstruction(String line){
    Instruction instructionType = getInstructionType(line);
    // The type's result is passed on unchecked, so a type that finds no match can return null to
    // the caller.
    return instructionType.getInstruction(line);
  }
}
