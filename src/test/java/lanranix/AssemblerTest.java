/*
 * Drives the Assembler through one program that uses every source rule and checks the address
 * given to each line, the bytes placed in code memory and the SFR and bit name lookups. A second
 * test assembles a two-line program per error kind and checks the exception class, its message and
 * where getErrorStart puts it.
 */
package lanranix;

import static org.junit.Assert.*;

import org.junit.Test;

import lanranix.exceptions.AddressAccessException;
import lanranix.exceptions.DuplicateLabelException;
import lanranix.exceptions.Edsim51Exception;
import lanranix.exceptions.OperandExpectedException;
import lanranix.exceptions.SyntaxErrorException;
import lanranix.exceptions.UnknownLabelException;
import lanranix.exceptions.WrongOperandTypeException;
import lanranix.instructions.DataByte;
import lanranix.instructions.Instruction;

public class AssemblerTest {

    /**
     * The program mixes cases, tabs and spaces around commas, EQU for an address, a register and a
     * bit, forward references, char and negative literals, a binary number, a quoted semicolon,
     * and text after END.
     */
    private static final String PROGRAM = "; every source rule\n"
        + "COUNT EQU 30H\n"
        + "cnt   equ r3\n"
        + "LED EQU P1.3\n"
        + "\tORG 10H\n"
        + "START:\tadd a , #25H\t; immediate\n"
        + "\tADDC A,COUNT\n"
        + "\tADD A,CNT\n"
        + "\tADD A,@R1\n"
        + "\tANL 20H,#0FH\n"
        + "\tANL C,/LED\n"
        + "\tCLR TR0\n"
        + "\tCPL ACC.7\n"
        + "\tCLR 20H.1\n"
        + "\tDEC P1\n"
        + "\tMOV DPTR,#FWD\n"
        + "\tMOVX A,@DPTR\n"
        + "\tMOV COUNT,P1\n"
        + "LOOP:\n"
        + "\tDJNZ CNT,LOOP\n"
        + "\tCJNE A,#-1,START\n"
        + "\tJB TI,LOOP\n"
        + "\tANL A,#'a'\n"
        + "\tJMP START\n"
        + "\tCALL SUB\n"
        + "\tAJMP SUB\n"
        + "\tLJMP SUB\n"
        + "\tLCALL 1234H\n"
        + "\tJMP @A+DPTR\n"
        + "\tJNC FWD\n"
        + "SUB:\tRET\n"
        + "FWD:\tdb 1,'a','Hi;', 0FFH, -1, 101B,FWD\n"
        + "\tEND\n"
        + "\tgarbage";

    @Test
    public void assemblesEverySourceRuleToIntelBytes() throws Exception {
        Memory memory = new Memory();
        // A byte placed before assembling, so the assertion further down can show that assemble
        // clears code memory first.
        memory.setCodeByte(0x100, new DataByte(9));
        int[] addresses = new Assembler().assemble(PROGRAM, memory);
        // One entry per source line, -1 where nothing is emitted: the comment, the EQUs, ORG, the
        // bare LOOP label, END and the line after it. START is at 10H and its ADD takes two bytes,
        // so ADDC starts at 12H.
        int[] expected = { -1, -1, -1, -1, -1, 0x10, 0x12, 0x14, 0x15, 0x16, 0x19, 0x1B, 0x1D, 0x1F,
            0x21, 0x23, 0x26, 0x27, -1, 0x2A, 0x2C, 0x2F, 0x32, 0x34, 0x36, 0x38, 0x3A, 0x3D, 0x40,
            0x41, 0x43, 0x44, -1, -1 };
        assertArrayEquals(expected, addresses);
        // Some traces: DJNZ R3 at 2AH is DB FE, a jump of -2 back onto itself; CJNE at 2CH ends at
        // 2FH, and 10H-2FH = -31 = E1H; MOV COUNT,P1 stores the source 90H before the destination
        // 30H; the DB gives the quoted ';' as data, and -1 as FFH.
        int[] bytes = { 0x24, 0x25, 0x35, 0x30, 0x2B, 0x27, 0x53, 0x20, 0x0F, 0xB0, 0x93, 0xC2,
            0x8C, 0xB2, 0xE7, 0xC2, 0x01, 0x15, 0x90, 0x90, 0x00, 0x44, 0xE0, 0x85, 0x90, 0x30, 0xDB,
            0xFE, 0xB4, 0xFF, 0xE1, 0x20, 0x99, 0xF8, 0x54, 0x61, 0x80, 0xDA, 0x11, 0x43, 0x01, 0x43,
            0x02, 0x00, 0x43, 0x12, 0x12, 0x34, 0x73, 0x50, 0x01, 0x22, 0x01, 0x61, 0x48, 0x69, 0x3B,
            0xFF, 0xFF, 0x05, 0x44 };
        // Addresses below the ORG read as 0.
        for (int i = 0; i < 0x10; i++) assertEquals(0, memory.readCodeByte(i));
        for (int i = 0; i < bytes.length; i++) assertEquals("at " + (0x10 + i), bytes[i], memory.readCodeByte(0x10 + i));
        assertNull("cleared first", memory.getCodeByte(0x100));
        // Nothing is written past the last DB byte.
        assertEquals(0x10 + bytes.length, firstEmpty(memory, 0x10));
        assertEquals("RET", memory.getCodeByte(0x43).toString());
        // The instruction keeps its source line as written, tab included.
        assertEquals("\tJMP START", ((Instruction) memory.getCodeByte(0x34)).preAssembledLine);

        // The generic forms: JMP beyond -128..127 becomes AJMP, both in the 2K page of the next one.
        new Assembler().assemble("ORG 100H\nJMP 0\nCALL 7FFH\nJMP 102H", memory);
        // JMP 0 from 100H is too far for SJMP, so it becomes AJMP 01 00; CALL 7FFH becomes ACALL
        // with page bits 7 in F1H; JMP 102H from 104H fits SJMP, and 102H-106H = -4 = FCH.
        int[] far = { 0x01, 0x00, 0xF1, 0xFF, 0x80, 0xFC };
        for (int i = 0; i < far.length; i++) assertEquals(far[i], memory.readCodeByte(0x100 + i));

        assertEquals("SBUF", Assembler.getSfrName(0x99));
        assertEquals(0xD0, Assembler.getSfrAddress("PSW"));
        assertEquals("OV", Assembler.getSbitName(0xD2));
        // 0xD1 has no bit name, and the lookup gives an empty string rather than null.
        assertEquals("", Assembler.getSbitName(0xD1));
        assertTrue(Assembler.isRegister("DPTR"));
        // A DB after a label keeps its operands as written, however far it stands from the colon.
        assertEquals("L:DB 'Ab'", Text.toUpperCaseExceptingQuotedText("l:  db 'Ab'"));
    }

    private static int firstEmpty(Memory memory, int from) {
        while (memory.getCodeByte(from) != null) from++;
        return from;
    }

    /** Each error is found in a one-line program, and getErrorStart finds that line. */
    private static Edsim51Exception error(String line, Class type) {
        // The bad line follows "START: CLR A\n", which is 13 characters, so its error start should
        // be 13.
        String code = "START: CLR A\n" + line + "\nEND";
        try {
            new Assembler().assemble(code, new Memory());
        } catch (Exception ex) {
            assertEquals(line, type, ex.getClass());
            Edsim51Exception e = (Edsim51Exception) ex;
            // Out-of-range messages skip the position check.
            if (!e.codeLine.endsWith("out of range")) assertEquals(line, 13, e.getErrorStart(code, null));
            return e;
        }
        // Reached only when assembling did not throw.
        fail(line);
        return null;
    }

    @Test
    public void reportsEachErrorKindOnItsLine() {
        error("ADD B,#1", SyntaxErrorException.class);
        // Two labels on one line.
        error("L1 L2: CLR A", SyntaxErrorException.class);
        assertEquals("UnknownLabelException: Unknown Label - NOWHERE", error("SJMP NOWHERE", UnknownLabelException.class).toString());
        // C is rejected as a jump target.
        assertTrue(error("JB C,START", UnknownLabelException.class).toString().endsWith("C cannot be used here"));
        assertTrue(error("R3: CLR A", UnknownLabelException.class).toString().endsWith("R3 is a register"));
        assertTrue(error("MOV: CLR A", UnknownLabelException.class).toString().endsWith("MOV is keyword"));
        assertTrue(error("TR0: CLR A", UnknownLabelException.class).toString().endsWith("TR0 is keyword"));
        assertTrue(error("EQU 5", UnknownLabelException.class).toString().endsWith("Label expected"));
        // START is already defined on the first line.
        error("START EQU 5", DuplicateLabelException.class);
        error("JC", OperandExpectedException.class);
        error("DB 1,,2", OperandExpectedException.class);
        assertTrue(error("CLR P1", WrongOperandTypeException.class).toString().contains("Bit address expected"));
        // Below 80H only bytes 20H to 2FH are bit-addressable, so 30H.1 is rejected.
        error("CLR 30H.1", WrongOperandTypeException.class);
        assertTrue(error("DEC TR0", WrongOperandTypeException.class).toString().contains("Byte address expected"));
        error("DEC P1.1", WrongOperandTypeException.class);
        assertEquals("AddressAccessException: Unrecognised operand @R2", error("ADD A,@R2", AddressAccessException.class).toString());

        // Each value lies just past its limit; SJMP at 1 ends at 3, and 90H-3 = 141 exceeds 127.
        // The replace lets jump errors share the expected message.
        String[] outOfRange = { "ADD A,#256", "ADD A,#-129", "DEC 100H", "SJMP 90H", "LJMP 10000H", "DB 300" };
        for (int i = 0; i < outOfRange.length; i++) {
            assertEquals("SyntaxErrorException: " + outOfRange[i] + " - value out of range",
                error(outOfRange[i], SyntaxErrorException.class).toString().replace("jump", "value"));
        }
        // AJMP at 7FDH ends at 7FFH, in the first 2K page, while 800H lies in the next one.
        error("ORG 7FDH\nAJMP 800H", SyntaxErrorException.class);
        error("ORG 7FDH\nCALL 800H", SyntaxErrorException.class);
    }
}
