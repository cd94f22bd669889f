/*
 * Checks instruction selection and execution one family at a time. select turns a source line into
 * an Instruction through InstructionSelector, or null for an unknown mnemonic. run fills in the
 * operand bytes, executes at 100H on Memory m and asserts that the returned pc is 100H plus size.
 * Asserts cover opcodes, cycle counts, flags and the port latch in read-modify-write. JUnit 4
 * builds a new test instance for each method, so every test starts from a fresh Memory.
 */
package lanranix.instructions;

import static org.junit.Assert.*;

import lanranix.Memory;
import org.junit.Test;

public class InstructionFamiliesTest {

  private Memory m = new Memory();

  private Instruction select(String line) {
    return new InstructionSelector().getInstruction(line);
  }

  // Sets the operand bytes as the assembler would and executes at 100H; the next pc follows size.
  private Instruction run(String line, int operand0, int operand1) throws Exception {
    Instruction instruction = select(line);
    instruction.operand0 = operand0;
    instruction.operand1 = operand1;
    // No instruction run here jumps, so the next pc is 100H plus the instruction's size.
    assertEquals(0x100 + instruction.size, instruction.execute(m, 0x100));
    return instruction;
  }

  private Instruction run(String line) throws Exception {
    return run(line, 0, 0);
  }

  private int a() throws Exception {
    return m.readByte(Memory.A);
  }

  @Test
  public void incWrapsAndReadsThePortLatch() throws Exception {
    // FFH + 1 wraps to 00H in A.
    m.writeByte(Memory.A, 0xFF);
    assertEquals(0x04, run("INC A").getOpcode());
    assertEquals(0, a());
    m.writeRegister(7, 9);
    assertEquals(0x0F, run("INC R7").getOpcode());
    assertEquals(10, m.readRegister(7));
    // DPL at 82H overflows from FFH to 00H and carries into DPH at 83H, giving DPTR 0100H.
    m.writeByte(0x82, 0xFF);
    assertEquals(2, run("INC DPTR").cycles);
    assertEquals(1, m.readByte(0x83));
    assertEquals(0, m.readByte(0x82));
    // A pin held low reads 0, but INC P1 works on the latch FFH.
    m.port1.hardwareClearPortPin(0, 1);
    // The latch FFH + 1 wraps to 00H.
    assertEquals(0x05, run("INC P1", 0x90, 0).getOpcode());
    assertEquals(0, m.port1.getLatch());
  }

  @Test
  public void movcReadsCodeMemory() throws Exception {
    // DPTR 1230H plus A = 4 reads code byte 1234H.
    m.setCodeByte(0x1234, new DataByte(0x5A));
    m.writeByte(0x83, 0x12);
    m.writeByte(0x82, 0x30);
    m.writeByte(Memory.A, 4);
    assertEquals(0x93, run("MOVC A,@A+DPTR").getOpcode());
    assertEquals(0x5A, a());
    // @A+PC counts from the next instruction, 101H.
    m.setCodeByte(0x103, new DataByte(0x77));
    // 101H + 2 = 103H.
    m.writeByte(Memory.A, 2);
    assertEquals(0x83, run("MOVC A,@A+PC").getOpcode());
    assertEquals(0x77, a());
  }

  @Test
  public void movxWritesAndReadsExternalMemory() throws Exception {
    m.writeByte(0x83, 0x00);
    m.writeByte(0x82, 0x34);
    m.writeByte(Memory.A, 0x66);
    assertEquals(0xF0, run("MOVX @DPTR,A").getOpcode());
    assertEquals(0x66, m.readExternalByte(0x34));
    m.writeByte(Memory.A, 0);
    // R1 = 34H reaches the same external byte that was written through DPTR 0034H.
    m.writeRegister(1, 0x34);
    Instruction movx = run("MOVX A,@R1");
    assertEquals(0xE3, movx.getOpcode());
    assertEquals(2, movx.cycles);
    assertEquals(0x66, a());
  }

  @Test
  public void movSelectsEveryFormAndSplitsOperands() throws Exception {
    // Lines and opcodes pair by index; register and indirect forms add the register number to a
    // base, so MOV A,R3 is E8H + 3 = EBH and MOV R2,A is F8H + 2 = FAH.
    String[] lines = {"MOV A,R3", "MOV A,30H", "MOV A,@R1", "MOV A,#1", "MOV R2,A", "MOV R2,30H",
        "MOV R2,#1", "MOV 30H,A", "MOV 30H,R4", "MOV 30H,40H", "MOV 30H,@R0", "MOV 30H,#1",
        "MOV @R1,A", "MOV @R1,30H", "MOV @R1,#1", "MOV DPTR,#1", "MOV C,P1.0", "MOV P1.0,C"};
    int[] opcodes = {0xEB, 0xE5, 0xE7, 0x74, 0xFA, 0xAA, 0x7A, 0xF5, 0x8C, 0x85, 0x86, 0x75,
        0xF7, 0xA7, 0x77, 0x90, 0xA2, 0x92};
    for (int i = 0; i < lines.length; i++) assertEquals(lines[i], opcodes[i], select(lines[i]).getOpcode());

    // MOV direct,direct is encoded source first.
    Instruction mov = select("MOV 30H,40H");
    mov.extractOperand0String("MOV 30H,40H");
    mov.extractOperand1String("MOV 30H,40H");
    assertEquals("40H", mov.getOperand0String());
    assertEquals("30H", mov.getOperand1String());
    m.writeByte(0x40, 0x99);
    // The operand bytes go in encoded order, the source 40H then the destination 30H.
    run("MOV 30H,40H", 0x40, 0x30);
    assertEquals(0x99, m.readByte(0x30));

    // For MOV DPTR both operand strings hold the full 16-bit value, while run splits it into 12H
    // for DPH and 34H for DPL.
    Instruction dptr = select("MOV DPTR,#1234H");
    dptr.extractOperand0String("MOV DPTR,#1234H");
    dptr.extractOperand1String("MOV DPTR,#1234H");
    assertEquals("1234H", dptr.getOperand0String());
    assertEquals("1234H", dptr.getOperand1String());
    assertEquals(3, run("MOV DPTR,#1234H", 0x12, 0x34).size);
    assertEquals(0x12, m.readByte(0x83));
    assertEquals(0x34, m.readByte(0x82));

    Instruction data = select("MOV 30H,#0FH");
    data.extractOperand0String("MOV 30H,#0FH");
    data.extractOperand1String("MOV 30H,#0FH");
    // The # is dropped from the immediate operand string.
    assertEquals("30H 0FH", data.getOperand0String() + " " + data.getOperand1String());

    // MOV @R1,#data stores its first operand byte at the address held in R1, here 50H.
    m.writeRegister(1, 0x50);
    run("MOV @R1,#1", 0x42, 0);
    assertEquals(0x42, m.readByte(0x50));
    // The operand byte, not the text, picks the bit: 00H is 20H.0 and 07H is 20H.7, so C copies 1
    // and then 20H goes from 01H to 81H.
    m.writeByte(0x20, 1);
    assertFalse(run("MOV C,P1.0", 0x00, 0).isByteInstruction);
    assertEquals(1, m.getBit(Memory.PSW_C));
    run("MOV P1.0,C", 0x07, 0);
    assertEquals(0x81, m.readByte(0x20));
  }

  @Test
  public void setbSetsCarryAndBits() throws Exception {
    assertEquals(0xD3, run("SETB C").getOpcode());
    assertEquals(1, m.getBit(Memory.PSW_C));
    // Bit address 09H is bit 1 of 21H.
    assertEquals(0xD2, run("SETB 21H.1", 0x09, 0).getOpcode());
    assertEquals(2, m.readByte(0x21));
  }

  @Test
  public void subbSetsBorrowAndOverflow() throws Exception {
    // 80H - 01H: -128 - 1 overflows, and bit 3 borrows.
    m.writeByte(Memory.A, 0x80);
    assertEquals(0x94, run("SUBB A,#01H", 1, 0).getOpcode());
    assertEquals(0x7F, a());
    assertEquals(0, m.getBit(Memory.PSW_C));
    assertEquals(1, m.getBit(Memory.PSW_AC));
    assertEquals(1, m.getBit(Memory.PSW_OV));
    // 10H - 20H - CY borrows from bit 7, without overflow.
    m.writeByte(Memory.A, 0x10);
    // Carry is set before SUBB so that it is taken off too.
    m.writeRegister(2, 0x20);
    m.setBit(Memory.PSW_C);
    assertEquals(0x9A, run("SUBB A,R2").getOpcode());
    assertEquals(0xEF, a());
    assertEquals(1, m.getBit(Memory.PSW_C));
    assertEquals(0, m.getBit(Memory.PSW_OV));
  }

  @Test
  public void orlAndXrlUseThePortLatch() throws Exception {
    m.writeByte(Memory.A, 0x0F);
    m.writeRegister(0, 0x30);
    m.writeByte(0x30, 0x30);
    // @R0 reads 30H: 0FH OR 30H gives 3FH.
    assertEquals(0x46, run("ORL A,@R0").getOpcode());
    assertEquals(0x3F, a());
    // With latch 01H and pin 0 held low, ORL P1,#80H works on the latch and gives 81H; the pins
    // would have given 80H.
    m.port1.setLatch(0x01);
    m.port1.hardwareClearPortPin(0, 1);
    Instruction orl = run("ORL P1,#80H", 0x90, 0x80);
    orl.extractOperand0String("ORL P1,#80H");
    orl.extractOperand1String("ORL P1,#80H");
    assertEquals("P1 80H", orl.getOperand0String() + " " + orl.getOperand1String());
    assertEquals(0x81, m.port1.getLatch());
    // Pin P1.0 reads 0, so its complement 1 is ORed into C.
    assertEquals(0xA0, run("ORL C,/P1.0", 0x90, 0).getOpcode());
    assertEquals(1, m.getBit(Memory.PSW_C));

    // 30H holds 30H and A is 3FH, so XRL leaves 0FH at 30H; then 3FH XOR FFH leaves C0H in A.
    assertEquals(0x62, run("XRL 30H,A", 0x30, 0).getOpcode());
    assertEquals(0x0F, m.readByte(0x30));
    assertEquals(0x64, run("XRL A,#0FFH", 0xFF, 0).getOpcode());
    assertEquals(0xC0, a());
  }

  @Test
  public void xchAndXchdSwap() throws Exception {
    m.writeByte(Memory.A, 0x36);
    m.writeRegister(5, 0x75);
    assertEquals(0xCD, run("XCH A,R5").getOpcode());
    assertEquals(0x75, a());
    assertEquals(0x36, m.readRegister(5));
    m.writeRegister(0, 0x40);
    m.writeByte(0x40, 0x12);
    // XCHD swaps only the low nibbles: A 75H and 12H become 72H and 15H.
    assertEquals(0xD6, run("XCHD A,@R0").getOpcode());
    assertEquals(0x72, a());
    assertEquals(0x15, m.readByte(0x40));
  }

  @Test
  public void rotatesAndRlcThroughCarry() throws Exception {
    // RL and RR leave out carry: 81H becomes 03H and back. RLC with C 0 gives 02H and C 1, then
    // 05H and C 0; RRC then gives 02H and C 1.
    m.writeByte(Memory.A, 0x81);
    run("RL A");
    assertEquals(0x03, a());
    run("RR A");
    assertEquals(0x81, a());
    assertEquals(0x33, run("RLC A").getOpcode());
    assertEquals(0x02, a());
    assertEquals(1, m.getBit(Memory.PSW_C));
    run("RLC A");
    assertEquals(0x05, a());
    assertEquals(0, m.getBit(Memory.PSW_C));
    run("RRC A");
    assertEquals(0x02, a());
    assertEquals(1, m.getBit(Memory.PSW_C));
    assertNull(select("RLX A"));
  }

  @Test
  public void mulDivAndDa() throws Exception {
    // 50H times A0H is 3200H: A gets the low byte 00H and B the high 32H, OV is set because it
    // exceeds FFH, and C is cleared.
    m.writeByte(Memory.A, 0x50);
    m.writeByte(0xF0, 0xA0);
    m.setBit(Memory.PSW_C);
    Instruction mul = run("MUL AB");
    assertEquals(4, mul.cycles);
    assertEquals(0x00, a());
    assertEquals(0x32, m.readByte(0xF0));
    assertEquals(1, m.getBit(Memory.PSW_OV));
    assertEquals(0, m.getBit(Memory.PSW_C));

    // 251 / 18 is 13 remainder 17; dividing by B = 0 sets OV and leaves A at 13.
    m.writeByte(Memory.A, 251);
    m.writeByte(0xF0, 18);
    assertEquals(0x84, run("DIV AB").getOpcode());
    assertEquals(13, a());
    assertEquals(17, m.readByte(0xF0));
    assertEquals(0, m.getBit(Memory.PSW_OV));
    m.writeByte(0xF0, 0);
    run("DIV AB");
    assertEquals(13, a());
    assertEquals(1, m.getBit(Memory.PSW_OV));

    // 49 + 38 gives 81H with AC set; DA A makes it BCD 87.
    m.writeByte(Memory.A, 0x49);
    run("ADD A,#38H", 0x38, 0);
    run("DA A");
    assertEquals(0x87, a());
    assertEquals(0, m.getBit(Memory.PSW_C));
    // 99 + 01 gives 100: A=00 and CY set.
    run("ADD A,#12H", 0x12, 0);
    // 87H + 12H is 99H, already valid BCD, so DA A leaves it.
    run("DA A");
    assertEquals(0x99, a());
    // 99H + 01H is 9AH; DA A adds 06H for the low digit and 60H for the high one, which leaves 00H
    // and sets C.
    run("ADD A,#01H", 0x01, 0);
    assertEquals(0xD4, run("DA A").getOpcode());
    assertEquals(0x00, a());
    assertEquals(1, m.getBit(Memory.PSW_C));
  }

  @Test
  public void miscSwapNopPushAndPop() throws Exception {
    // SWAP exchanges the nibbles: 5AH becomes A5H.
    m.writeByte(Memory.A, 0x5A);
    assertEquals(0xC4, run("SWAP A").getOpcode());
    assertEquals(0xA5, a());
    assertEquals(0x00, run("NOP").getOpcode());
    // PUSH raises SP from 07H to 08H and stores A there; POP stores it at 30H and lowers SP to
    // 07H.
    Instruction push = run("PUSH ACC", 0xE0, 0);
    assertEquals(2, push.cycles);
    assertEquals(0x08, m.readByte(0x81));
    assertEquals(0xA5, m.readByte(0x08));
    assertEquals(0xD0, run("POP 30H", 0x30, 0).getOpcode());
    assertEquals(0x07, m.readByte(0x81));
    assertEquals(0xA5, m.readByte(0x30));
    assertNull(select("HALT"));
  }

  @Test
  public void cplAGivesTheEightBitComplement() throws Exception {
    // CPL A must give the 8-bit result A5H, not a wider negative value.
    m.writeByte(Memory.A, 0x5A);
    run("CPL A");
    assertEquals(0xA5, a());
  }
}
