/*
 * Checks that Intel HEX text turns back into assembly source that assembles to the same bytes. A
 * program is assembled into a Memory and dumped as HEX lines by toHex. The lines are read back
 * through FileHandler or HexFileReader.toAssembly and reassembled, and roundTrip compares the
 * result with the first Memory. record builds one line with its checksum, so the broken-file test
 * can derive each bad line from a valid one.
 */
package lanranix;

import static org.junit.Assert.*;

import java.io.File;

import lanranix.instructions.DataByte;
import lanranix.instructions.Instruction;
import org.junit.Test;

public class HexFileReaderTest {

  /**
   * The checksum byte comes from -sum, so all bytes of a line add to 0 mod 256; record(1, 0, 0, 0,
   * 0xE4) has sum E5H and gives :01000000E41B.
   */
  private static String record(int... bytes) {
    String s = ":";
    int sum = 0;
    for (int b : bytes) {
      s += Text.inHex(b, false, 2, false);
      sum += b;
    }
    return s + Text.inHex(-sum, false, 2, false) + "\n";
  }

  /** The loaded code bytes as data records of up to 16 bytes, then the end record. */
  private static String toHex(Memory memory) {
    String s = "";
    for (int a = 0; a < 0x10000; ) {
      // Each pass emits one record for the run of up to 16 consecutive loaded bytes starting at a;
      // the a + n < 0x10000 bound stops a run at the top of the 64K space.
      int n = 0;
      while (n < 16 && a + n < 0x10000 && memory.getCodeByte(a + n) != null) n++;
      // Byte count, then address high and low; bytes[3] stays 0 for data record type 00, and the
      // data starts at index 4.
      int[] bytes = new int[n + 4];
      bytes[0] = n;
      bytes[1] = a >> 8;
      bytes[2] = a & 0xFF;
      for (int i = 0; i < n; i++) bytes[4 + i] = memory.readCodeByte(a + i);
      if (n > 0) s += record(bytes);
      // Advancing by at least 1 moves the loop past an unloaded address, where n is 0 and no
      // record is written.
      a += Math.max(n, 1);
    }
    // The end-of-file record has no data, address 0000 and type 01.
    return s + record(0, 0, 0, 1);
  }

  /** Assembles the source read from the original's HEX file, and checks the same bytes. */
  private static Memory roundTrip(Memory original, String source) throws Exception {
    Memory memory = new Memory();
    new Assembler().assemble(source, memory);
    // Both whether each of the 64K addresses is loaded and its value must match, so a dropped or
    // extra byte fails as well as a wrong one.
    for (int a = 0; a < 0x10000; a++) {
      assertEquals("at " + a, original.getCodeByte(a) == null, memory.getCodeByte(a) == null);
      assertEquals("at " + a, original.readCodeByte(a), memory.readCodeByte(a));
    }
    return memory;
  }

  @Test
  public void assembledProgramComesBackAsTheSameBytes() throws Exception {
    Memory memory = new Memory();
    new Assembler().assemble("ORG 0010H\nSTART: MOV A,#25H\nMOV 30H,31H\nLOOP: DJNZ R7,LOOP\n"
        + "CJNE A,#05H,FAR\nJB 01H,START\nAJMP START\nLCALL FAR\nSETB C\nDB 0A5H,12H\n"
        + "ORG 0060H\nFAR: ANL 20H,#0FH\nSJMP START\nRET\n", memory);
    File file = File.createTempFile("program", ".HEX");
    file.deleteOnExit();
    // CRLF line endings make the reader handle Windows-style line breaks.
    new FileHandler(null).saveFile(toHex(memory).replace("\n", "\r\n"), file);
    FileHandler.ReturnedData loaded = new FileHandler(null).loadFile(file);
    assertTrue(loaded.message, loaded.success);
    roundTrip(memory, loaded.code);
  }

  @Test
  public void everyOpcodeComesBackAsItsInstruction() throws Exception {
    Memory memory = new Memory();
    // Each opcode with the operand bytes 30H, 00H; unused ones decode as DB or NOP.
    for (int op = 0; op < 256; op++) {
      // Each opcode gets a 4-byte slot with the fourth byte left unloaded, so no instruction of up
      // to 3 bytes reaches the next slot, and toHex writes one record per slot.
      memory.setCodeByte(op * 4, new DataByte(op));
      memory.setCodeByte(op * 4 + 1, new DataByte(0x30));
      memory.setCodeByte(op * 4 + 2, new DataByte(0));
    }
    memory = roundTrip(memory, new HexFileReader().toAssembly(toHex(memory)));
    // 0xA5 is the only opcode expected to come back as something other than an Instruction.
    for (int op = 0; op < 256; op++)
      assertEquals("opcode " + op, op != 0xA5, memory.getCodeByte(op * 4) instanceof Instruction);
  }

  @Test
  public void brokenFilesAreRefusedWithTheirLine() throws Exception {
    // Each entry in files spoils this line in one way and pairs by index with the message fragment
    // it must raise: 1B becomes 2B, a blank first line drops the colon, an extra type 02 record, G
    // is no hex digit, an extra data byte disagrees with the count, and no end record.
    String data = record(1, 0, 0, 0, 0xE4);
    String[] files = {data.replace("E41", "E42"), "\n" + data.substring(1), data + record(0, 0, 0, 2),
        data.replace('E', 'G'), data.replace("E4", "E4E4"), data};
    String[] faults = {"Line 1 of the HEX file has a bad checksum", "Line 2 of the HEX file does not start",
        "Line 2 of the HEX file has record type 02", "Line 1 of the HEX file has a bad hex digit",
        "Line 1 of the HEX file has the wrong length", "no end of file record"};
    for (int i = 0; i < files.length; i++) {
      try {
        new HexFileReader().toAssembly(files[i]);
        // fail throws an AssertionError, which is not an Exception, so an accepted file fails the
        // test instead of being caught below.
        fail(faults[i]);
      } catch (Exception ex) {
        assertTrue(ex.getMessage(), ex.getMessage().contains(faults[i]));
      }
    }
  }
}
