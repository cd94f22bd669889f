package lanranix;

import java.util.Arrays;

/**
 * Turns an Intel HEX file into assembly source that the Assembler makes the same bytes from.
 */
public class HexFileReader {

  /**
   * Per high nibble, the forms of low nibbles 0, 2, 3, 4, 5 and 6-F, with ~ for @R0, @R1, R0-R7
   * (a seventh form, if there, is for 8-F). Low nibble 1 is AJMP in even rows, ACALL in odd ones.
   * Operands: a second byte, b third byte, w both as 16 bits, r relative target from the last
   * byte, p AJMP/ACALL address. An empty form (A5) is undefined.
   */
  private static final String[] ROWS = {
    "NOP|LJMP w|RR A|INC A|INC a|INC ~",
    "JBC a,r|LCALL w|RRC A|DEC A|DEC a|DEC ~",
    "JB a,r|RET|RL A|ADD A,#a|ADD A,a|ADD A,~",
    "JNB a,r|RETI|RLC A|ADDC A,#a|ADDC A,a|ADDC A,~",
    "JC r|ORL a,A|ORL a,#b|ORL A,#a|ORL A,a|ORL A,~",
    "JNC r|ANL a,A|ANL a,#b|ANL A,#a|ANL A,a|ANL A,~",
    "JZ r|XRL a,A|XRL a,#b|XRL A,#a|XRL A,a|XRL A,~",
    "JNZ r|ORL C,a|JMP @A+DPTR|MOV A,#a|MOV a,#b|MOV ~,#a",
    "SJMP r|ANL C,a|MOVC A,@A+PC|DIV AB|MOV b,a|MOV a,~",
    "MOV DPTR,#w|MOV a,C|MOVC A,@A+DPTR|SUBB A,#a|SUBB A,a|SUBB A,~",
    "ORL C,/a|MOV C,a|INC DPTR|MUL AB||MOV ~,a",
    "ANL C,/a|CPL a|CPL C|CJNE A,#a,r|CJNE A,a,r|CJNE ~,#a,r",
    "PUSH a|CLR a|CLR C|SWAP A|XCH A,a|XCH A,~",
    "POP a|SETB a|SETB C|DA A|DJNZ a,r|XCHD A,~|DJNZ ~,r",
    "MOVX A,@DPTR|MOVX A,@R0|MOVX A,@R1|CLR A|MOV A,a|MOV A,~",
    "MOVX @DPTR,A|MOVX @R0,A|MOVX @R1,A|CPL A|MOV a,A|MOV ~,A"};

  private static final String[] FORMS = new String[256];

  static {
    for (int op = 0; op < 256; op++) {
      String[] f = ROWS[op >> 4].split("\\|");
      int col = op & 15;
      if (col == 1) FORMS[op] = (op & 0x10) == 0 ? "AJMP p" : "ACALL p";
      else if (col < 6) FORMS[op] = f[col == 0 ? 0 : col - 1];
      else if (col < 8) FORMS[op] = f[5].replace("~", "@R" + (col - 6));
      else FORMS[op] = f[f.length - 1].replace("~", "R" + (col - 8));
    }
  }

  public String toAssembly(String hexFileText) throws Exception {
    int[] code = new int[0x10000];
    Arrays.fill(code, -1);
    String[] lines = hexFileText.split("\n");
    boolean ended = false;
    for (int n = 0; n < lines.length && !ended; n++) {
      String line = lines[n].trim();
      if (line.equals("")) continue;
      if (!line.startsWith(":")) throw fault(n, "does not start with a colon");
      if (line.length() < 11 || line.length() % 2 == 0) throw fault(n, "has the wrong length");
      int[] bytes = new int[line.length() / 2];
      int sum = 0;
      for (int i = 0; i < bytes.length; i++) {
        int high = "0123456789ABCDEF".indexOf(Character.toUpperCase(line.charAt(2 * i + 1)));
        int low = "0123456789ABCDEF".indexOf(Character.toUpperCase(line.charAt(2 * i + 2)));
        if (high < 0 || low < 0) throw fault(n, "has a bad hex digit");
        bytes[i] = high * 16 + low;
        sum += bytes[i];
      }
      if (bytes.length != bytes[0] + 5) throw fault(n, "has the wrong length");
      if ((sum & 0xFF) != 0) throw fault(n, "has a bad checksum");
      if (bytes[3] == 1) ended = true;
      else if (bytes[3] != 0)
        throw fault(n, "has record type " + Text.inHex(bytes[3], false, 2, false) + ", only 00 and 01 are read");
      // Data addresses wrap within the 64K code memory.
      for (int i = 0; i < bytes[0]; i++) code[((bytes[1] << 8) + bytes[2] + i) & 0xFFFF] = bytes[4 + i];
    }
    if (!ended) throw new Exception("The HEX file has no end of file record");
    return disassemble(code);
  }

  private static Exception fault(int lineIndex, String what) {
    return new Exception("Line " + (lineIndex + 1) + " of the HEX file " + what);
  }

  /**
   * One line per instruction, ORG where the loaded addresses jump, DB where no whole instruction
   * is loaded.
   */
  private String disassemble(int[] code) {
    StringBuilder source = new StringBuilder();
    int next = 0;
    for (int pc = 0; pc < 0x10000; ) {
      if (code[pc] < 0) {
        pc++;
        continue;
      }
      if (pc != next) source.append("ORG ").append(word(pc)).append('\n');
      String form = FORMS[code[pc]];
      int size = 1;
      for (char c : form.toCharArray()) size += c == 'w' ? 2 : "abrp".indexOf(c) >= 0 ? 1 : 0;
      boolean whole = form.length() > 0;
      for (int i = 1; i < size; i++) whole &= pc + i < 0x10000 && code[pc + i] >= 0;
      if (!whole) {
        form = "DB x";
        size = 1;
      }
      for (char c : form.toCharArray()) {
        if (c == 'x') source.append(hex(code[pc]));
        else if (c == 'a') source.append(hex(code[pc + 1]));
        else if (c == 'b') source.append(hex(code[pc + 2]));
        else if (c == 'w') source.append(word((code[pc + 1] << 8) + code[pc + 2]));
        else if (c == 'r') source.append(word(pc + size + (byte) code[pc + size - 1]));
        else if (c == 'p') source.append(word(((pc + 2) & 0xF800) + (code[pc] >> 5 << 8) + code[pc + 1]));
        else source.append(c);
      }
      source.append('\n');
      pc += size;
      next = pc;
    }
    return source.toString();
  }

  private static String hex(int value) {
    return Text.inHex(value, false, 2) + "H";
  }

  private static String word(int address) {
    return Text.inHex(address & 0xFFFF, false, 4) + "H";
  }
}
