package lanranix.instructions.mov;

import lanranix.Memory;
import lanranix.Text;

public class MovBitCy extends Mov {

  public MovBitCy() {
    mneumonic = "MOV bit,C";
    size = 2;
    cycles = 2;
    isByteInstruction = false;
  }

  public int execute(Memory ram, int pc) throws Exception {
    // setBit and clearBit are read-modify-write, so the other pins of a port keep their latch.
    if (ram.getBit(Memory.PSW_C) == 1) ram.setBit(operand0);
    else ram.clearBit(operand0);
    return incrementPc(pc);
  }

  public void extractOperand0String(String line) throws Exception {
    setOperand0String(destinationText(line));
  }

  public String toString() {
    return "MOV " + Text.inHex(operand0, false) + "H,C";
  }

  public int getOpcode() {
    return 0x92;
  }
}
