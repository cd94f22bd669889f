package lanranix;

import java.util.Arrays;
import java.util.Hashtable;

import lanranix.exceptions.AddressAccessException;
import lanranix.exceptions.DuplicateLabelException;
import lanranix.exceptions.OperandExpectedException;
import lanranix.exceptions.SyntaxErrorException;
import lanranix.exceptions.UnknownLabelException;
import lanranix.exceptions.WrongOperandTypeException;
import lanranix.instructions.DataByte;
import lanranix.instructions.Instruction;
import lanranix.instructions.InstructionSelector;
import lanranix.instructions.branches.Acall;
import lanranix.instructions.branches.Ajmp;
import lanranix.instructions.branches.Jmp;
import lanranix.instructions.branches.Sjmp;

public class Assembler {

    private static final String[] SFR_NAMES = { "P0", "SP", "DPL", "DPH", "PCON", "TCON", "TMOD",
        "TL0", "TL1", "TH0", "TH1", "P1", "SCON", "SBUF", "P2", "IE", "P3", "IP", "PSW", "ACC", "B" };
    private static final int[] SFR_ADDRESSES = { 0x80, 0x81, 0x82, 0x83, 0x87, 0x88, 0x89, 0x8A,
        0x8B, 0x8C, 0x8D, 0x90, 0x98, 0x99, 0xA0, 0xA8, 0xB0, 0xB8, 0xD0, 0xE0, 0xF0 };

    // Bit 0 first; "-" marks an unnamed bit.
    private static final int[] SBIT_BYTES = { 0x88, 0x98, 0xB0, 0xA8, 0xB8, 0xD0 };
    private static final String[] SBIT_NAMES = { "IT0 IE0 IT1 IE1 TR0 TF0 TR1 TF1",
        "RI TI RB8 TB8 REN SM2 SM1 SM0", "RXD TXD INT0 INT1 T0 T1 WR RD", "EX0 ET0 EX1 ET1 ES - - EA",
        "PX0 PT0 PX1 PT1 PS - - -", "P - OV RS0 RS1 F0 AC CY" };

    private static final String KEYWORDS = "ACALL|ADD|ADDC|AJMP|ANL|CALL|CJNE|CLR|CPL|DA|DEC|DIV|DJNZ|INC|JB|JBC|JC|JMP|JNB|JNC|JNZ|JZ"
        + "|LCALL|LJMP|MOV|MOVC|MOVX|MUL|NOP|ORL|POP|PUSH|RET|RETI|RL|RLC|RR|RRC|SETB|SJMP|SUBB|SWAP|XCH|XCHD|XRL|ORG|EQU|DB|END";

    /**
     * How each opcode reads its operand bytes, in encoding order: two characters per opcode, the
     * second byte then the third. d direct address, i 8-bit data, b bit address, r relative
     * offset, p 11-bit page address, w 16-bit value (both bytes), - none (A5 is undefined).
     */
    private static final String[] OPERAND_KINDS = {
        "-- p- w- -- -- d- -- -- -- -- -- -- -- -- -- --", // 0x
        "br p- w- -- -- d- -- -- -- -- -- -- -- -- -- --", // 1x
        "br p- -- -- i- d- -- -- -- -- -- -- -- -- -- --", // 2x
        "br p- -- -- i- d- -- -- -- -- -- -- -- -- -- --", // 3x
        "r- p- d- di i- d- -- -- -- -- -- -- -- -- -- --", // 4x
        "r- p- d- di i- d- -- -- -- -- -- -- -- -- -- --", // 5x
        "r- p- d- di i- d- -- -- -- -- -- -- -- -- -- --", // 6x
        "r- p- b- -- i- di i- i- i- i- i- i- i- i- i- i-", // 7x
        "r- p- b- -- -- dd d- d- d- d- d- d- d- d- d- d-", // 8x
        "w- p- b- -- i- d- -- -- -- -- -- -- -- -- -- --", // 9x
        "b- p- b- -- -- -- d- d- d- d- d- d- d- d- d- d-", // Ax
        "b- p- b- -- ir dr ir ir ir ir ir ir ir ir ir ir", // Bx
        "d- p- b- -- -- d- -- -- -- -- -- -- -- -- -- --", // Cx
        "d- p- b- -- -- dr -- -- r- r- r- r- r- r- r- r-", // Dx
        "-- p- -- -- -- d- -- -- -- -- -- -- -- -- -- --", // Ex
        "-- p- -- -- -- d- -- -- -- -- -- -- -- -- -- --"  // Fx
    };

    private Hashtable symbols;
    private Aliases aliases;
    private String line; // the source line being assembled, as written, for the errors

    /**
     * Assembles the code into code memory. Returns, for each line of the code, the address of the
     * code it made, or -1 where it made none.
     */
    public int[] assemble(String code, Memory memory) throws Exception {
        symbols = new Hashtable();
        aliases = new Aliases();
        InstructionSelector selector = new InstructionSelector();
        String[] lines = code.split("\n");
        int[] addresses = new int[lines.length];
        Arrays.fill(addresses, -1);
        // Pass 1 builds the instructions and defines the labels; operands wait for pass 2.
        Instruction[] instructions = new Instruction[lines.length];
        String[] dbOperands = new String[lines.length];
        int address = 0;
        for (int i = 0; i < lines.length; i++) {
            line = lines[i];
            String s = line;
            if (indexOutsideQuotes(s, ';') != -1) s = s.substring(0, indexOutsideQuotes(s, ';'));
            int colon = indexOutsideQuotes(s, ':');
            if (colon != -1) {
                define(s.substring(0, colon).trim().toUpperCase(), address);
                s = s.substring(colon + 1);
            }
            s = Text.toUpperCaseExceptingQuotedText(normalise(s));
            if (s.equals("")) continue;
            String[] words = s.split(" ", 3);
            String operand = s.substring(words[0].length()).trim();
            if (words[0].equals("END")) break;
            if (words[0].equals("EQU")) throw new UnknownLabelException(line, "", true);
            if (words.length > 1 && words[1].equals("EQU")) {
                equ(words[0], words.length > 2 ? words[2] : "");
            } else if (words[0].equals("ORG")) {
                address = range(value(operand, 'v'), 0, 0xFFFF, "value");
            } else if (words[0].equals("DB")) {
                dbOperands[i] = operand;
                addresses[i] = address;
                address += db(operand, address, null);
            } else {
                s = aliases.replaceAlias(s);
                Instruction instruction = selector.getInstruction(s);
                if (instruction == null) throw new SyntaxErrorException(line);
                instruction.preAssembledLine = line;
                instruction.extractOperand0String(s);
                instruction.extractOperand1String(s);
                instructions[i] = instruction;
                addresses[i] = address;
                address += instruction.size;
            }
        }
        memory.clearCodeMemory();
        for (int i = 0; i < lines.length; i++) {
            line = lines[i];
            if (dbOperands[i] != null) db(dbOperands[i], addresses[i], memory);
            if (instructions[i] == null) continue;
            Instruction instruction = resolve(instructions[i], addresses[i]);
            memory.setCodeByte(addresses[i], instruction);
            if (instruction.size > 1) memory.setCodeByte(addresses[i] + 1, new DataByte(instruction.operand0));
            if (instruction.size > 2) memory.setCodeByte(addresses[i] + 2, new DataByte(instruction.operand1));
        }
        return addresses;
    }

    /**
     * Sets the operand bytes from the operand texts; AJMP, ACALL and the generic JMP and CALL come
     * back as a new instruction, since their opcode holds the page bits.
     */
    private Instruction resolve(Instruction instruction, int address) throws Exception {
        int next = address + instruction.size;
        int opcode = instruction.getOpcode();
        // The generic JMP and CALL have no opcode of their own.
        String kinds = opcode < 0 ? "p-" : OPERAND_KINDS[opcode >> 4].substring((opcode & 15) * 3);
        String operand0 = instruction.getOperand0String();
        if (kinds.charAt(0) == 'p') {
            int target = value(operand0, 'v');
            boolean jump = instruction.mneumonic.endsWith("JMP");
            if (instruction instanceof Jmp && target - next >= -128 && target - next <= 127) {
                instruction = new Sjmp();
                instruction.operand0 = (target - next) & 0xFF;
            } else {
                if ((target & 0xF800) != (next & 0xF800)) throw outOfRange("jump");
                instruction = jump ? (Instruction) new Ajmp((target >> 8) & 7) : new Acall((target >> 8) & 7);
                instruction.operand0 = target & 0xFF;
            }
            instruction.preAssembledLine = line;
        } else if (kinds.charAt(0) == 'w') {
            int data = range(value(operand0, 'v'), 0, 0xFFFF, "value");
            instruction.operand0 = data >> 8;
            instruction.operand1 = data & 0xFF;
        } else {
            if (kinds.charAt(0) != '-') instruction.operand0 = operandByte(kinds.charAt(0), operand0, next);
            if (kinds.charAt(1) != '-') instruction.operand1 = operandByte(kinds.charAt(1), instruction.getOperand1String(), next);
        }
        return instruction;
    }

    private int operandByte(char kind, String s, int next) throws Exception {
        if (kind == 'r') return range(value(s, kind) - next, -128, 127, "jump") & 0xFF;
        // 8-bit data may be negative, stored in two's complement.
        if (kind == 'i') return range(value(s, kind), -128, 255, "value") & 0xFF;
        return range(value(s, kind), 0, 255, "value");
    }

    /**
     * The value of an operand text: a number, a label or EQU name, an SFR, a named bit or a bit of
     * a bit-addressable byte ("P1.3", "20H.1"). kind 'd' (byte address) refuses bits and kind 'b'
     * (bit address) refuses SFRs.
     */
    private int value(String s, char kind) throws Exception {
        if (s.equals("")) throw new OperandExpectedException(line);
        int number = Text.parseNumericData(s, true);
        if (number != Text.ERROR) return number;
        s = s.toUpperCase();
        int dot = s.lastIndexOf('.');
        if (dot != -1 && dot == s.length() - 2 && s.charAt(dot + 1) >= '0' && s.charAt(dot + 1) <= '7') {
            int byteAddress = value(s.substring(0, dot), 'd');
            if (kind == 'd' || !Memory.isBitAddressable(byteAddress)) throw new WrongOperandTypeException(line, kind == 'd');
            return (byteAddress < 0x80 ? (byteAddress - 0x20) * 8 : byteAddress) + s.charAt(dot + 1) - '0';
        }
        if (symbols.containsKey(s)) return ((Integer) symbols.get(s)).intValue();
        if (getSfrAddress(s) != -1) {
            if (kind == 'b') throw new WrongOperandTypeException(line, false);
            return getSfrAddress(s);
        }
        if (getSbitAddress(s) != -1) {
            if (kind == 'd') throw new WrongOperandTypeException(line, true);
            return getSbitAddress(s);
        }
        if (isName(s)) throw new UnknownLabelException(line, s);
        AddressAccessException ex = new AddressAccessException(s);
        ex.codeLine = line;
        throw ex;
    }

    private int range(int value, int min, int max, String what) throws Exception {
        if (value < min || value > max) throw outOfRange(what);
        return value;
    }

    // The message must end in "out of range"; it starts with the line so the user can find it.
    private SyntaxErrorException outOfRange(String what) {
        return new SyntaxErrorException(line.trim() + " - " + what + " out of range");
    }

    /**
     * NAME EQU value: a register makes NAME its alias; any other value must be known already, as
     * the Intel assembler allows no forward references in EQU.
     */
    private void equ(String name, String value) throws Exception {
        if (value.equals("")) throw new OperandExpectedException(line);
        if (value.matches("A|R[0-7]")) {
            checkNewName(name);
            aliases.addAlias(value, name);
        } else {
            define(name, value(value, 'v'));
        }
    }

    private void define(String name, int value) throws Exception {
        checkNewName(name);
        symbols.put(name, Integer.valueOf(value));
    }

    private void checkNewName(String name) throws Exception {
        if (name.equals("") || isRegister(name) || name.matches(KEYWORDS) || getSfrAddress(name) != -1 || getSbitAddress(name) != -1) {
            throw new UnknownLabelException(line, name, true);
        }
        if (!isName(name)) throw new SyntaxErrorException(line);
        if (symbols.containsKey(name) || aliases.aliasAlreadyExists(name)) throw new DuplicateLabelException(line, name);
    }

    /**
     * Writes the DB bytes from address when memory is given (pass 2); returns their number. A
     * quoted text of more than one character gives one byte per character.
     */
    private int db(String operands, int address, Memory memory) throws Exception {
        int count = 0;
        while (operands != null) {
            int comma = indexOutsideQuotes(operands, ',');
            String item = (comma == -1 ? operands : operands.substring(0, comma)).trim();
            operands = comma == -1 ? null : operands.substring(comma + 1);
            boolean text = item.length() > 3 && item.startsWith("'") && item.endsWith("'") && Text.parseNumericData(item, true) == Text.ERROR;
            for (int i = 0; i < (text ? item.length() - 2 : 1); i++, count++) {
                if (memory == null) continue;
                int data = text ? item.charAt(i + 1) : operandByte('i', item, 0);
                memory.setCodeByte(address + count, new DataByte(data));
            }
        }
        return count;
    }

    private static int indexOutsideQuotes(String s, char c) {
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '\'') quoted = !quoted;
            else if (s.charAt(i) == c && !quoted) return i;
        }
        return -1;
    }

    /**
     * Single spaces and no spaces around commas, outside quotes, as InstructionSelector expects.
     */
    private static String normalise(String s) {
        StringBuffer result = new StringBuffer();
        boolean quoted = false;
        s = s.trim();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\'') quoted = !quoted;
            char last = result.length() == 0 ? ',' : result.charAt(result.length() - 1);
            if (!quoted && Character.isWhitespace(c)) {
                if (last != ' ' && last != ',') result.append(' ');
                continue;
            }
            if (!quoted && c == ',' && last == ' ') result.setLength(result.length() - 1);
            result.append(c);
        }
        return result.toString();
    }

    private static boolean isName(String s) {
        return s.matches("[A-Z_?][A-Z0-9_?]*");
    }

    private static int getSbitAddress(String name) {
        for (int bit = 0x80; bit < 0x100; bit++) {
            if (getSbitName(bit).equals(name)) return bit;
        }
        return -1;
    }

    public static boolean isRegister(String name) {
        return name.matches("A|AB|C|DPTR|R[0-7]");
    }

    public static String getSfrName(int address) {
        for (int i = 0; i < SFR_ADDRESSES.length; i++) {
            if (SFR_ADDRESSES[i] == address) return SFR_NAMES[i];
        }
        return "";
    }

    public static int getSfrAddress(String name) {
        for (int i = 0; i < SFR_NAMES.length; i++) {
            if (SFR_NAMES[i].equals(name)) return SFR_ADDRESSES[i];
        }
        return -1;
    }

    public static String getSbitName(int bitAddress) {
        for (int i = 0; i < SBIT_BYTES.length; i++) {
            if (bitAddress >= 0x80 && SBIT_BYTES[i] == (bitAddress & 0xF8)) {
                String name = SBIT_NAMES[i].split(" ")[bitAddress & 7];
                return name.equals("-") ? "" : name;
            }
        }
        return "";
    }
}
