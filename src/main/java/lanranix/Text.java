/*
 * Static string helpers used across the simulator: printing, shortening exception text, hex
 * formatting, parsing numeric literals in assembler notation, locating a program counter address
 * in a listing, and upper-casing source lines while keeping quoted characters. The parsing methods
 * report failure through the ERROR value instead of throwing, so callers compare the result with
 * it. getPcIndex relies on padComments keeping the text length unchanged, so the index it returns
 * is valid in the caller's original text.
 */
package lanranix;

import java.util.Vector;

public class Text {
    public static void print(Object o){
        System.out.println(o);
    }
    /**
     * Failure value returned by the parsing methods; it is 2 to the 24th, so callers compare
     * against ERROR rather than test for a negative result.
     */
    public static final int ERROR = 0x1000000;
    /**
     * Takes "java.lang.RuntimeException: Error in line: 1 . Invalid code:a;comment", and converts it to: "Error in line: 1 . Invalid code:a;comment".  Messages without a colon are returned unchanged.
     */
    public static String lessJavaErrorMessage(String errorMessage){
        if (errorMessage == null || errorMessage.equals("")) return errorMessage;
        // Only the first colon counts, so everything up to it is dropped, whatever that text is,
        // and the remainder is trimmed.
        int colonIndex = errorMessage.indexOf(':');
        if (colonIndex == -1) return errorMessage;
        return errorMessage.substring(colonIndex + 1).trim();
    }
    public static String getErrorStackTrace(Exception ex){
        StackTraceElement[] ste = ex.getStackTrace();
        // Each frame goes on its own line; the final trim drops the trailing newline, and an empty
        // trace gives an empty string.
        String s = "";
        for (int i = 0; i < ste.length; i++){
            s+=ste[i].toString() + "\n";
        }
        return s.trim();
    }
    public static String putSpaceBetweenDoubleNewLines(String s){
        if (s == null || s.equals("")) return s;
        Vector v = new Vector();
        for (int i = 0; i < s.length(); i++){
            char character = s.charAt(i);
            // A newline followed directly by another newline gets a space after it, so each empty
            // line becomes a line holding one space: "a\n\n\nb" becomes "a\n \n \nb". The bounds
            // check keeps charAt from reading past the last character.
            if (character == '\n' && i + 1 != s.length() && s.charAt(i + 1) == '\n'){
                v.addElement(new Character('\n'));
                v.addElement(new Character(' '));
            }else{
                v.addElement(new Character(character));
            }
        }
        char[] characters = new char[v.size()];
        for (int i = 0; i < v.size(); i++){
            characters[i] = ((Character)v.elementAt(i)).charValue();
        }
        return new String(characters);
    }
    public static String addLeadingZeros(int data){
        String s = "";
        if (data >= 0){
            // Pads 0 to 99 to three digits (7 gives "007", 42 gives "042"); negatives and values
            // of 100 and up are left as they are.
            if (data < 10) s = "00";
            else if (data < 100) s = "0";
        }
        s += String.valueOf(data);
        return s;
    }
    public static String inHex(int data){
        return inHex(data,true,2);
    }
    public static String inHex(int data,boolean withPrefix){
        return inHex(data,withPrefix,2);
    }
    public static String inHex(int data,boolean withPrefix,int numberOfHexDigits){
        return inHex(data,withPrefix,numberOfHexDigits,true);
    }
    public static String inHex(int data,boolean withPrefix,int numberOfHexDigits,boolean addLeadingZero){
        String hex = Integer.toHexString(data).toUpperCase();
        // When there are too many digits, only the rightmost ones are kept. This also covers
        // negatives, whose toHexString form has eight digits: -1 with two digits gives "FF", and
        // 0x1234 gives "34". Short results are zero-padded on the left, so 5 gives "05".
        if (hex.length() > numberOfHexDigits) hex = hex.substring(hex.length() - numberOfHexDigits);
        else{
            while (hex.length() < numberOfHexDigits){
                hex = "0" + hex;
            }
        }
        if (withPrefix) hex = "0x" + hex;
        else if (addLeadingZero && hex.length() > 0 && hex.charAt(0) >= 'A' && hex.charAt(0) <= 'F') hex = "0" + hex;
        return hex;
    }
    /**
     * Parses a quoted character such as 'a' or '\n'.
     */
    private static int removeSingleQuotes(String s){
        // Only the escapes b, f, n, r and t are recognized; any other escaped character, or any
        // other shape, yields ERROR. A plain quoted character returns its code, so 'a' gives 97.
        if (s.length() == 4 && s.charAt(0) == '\'' && s.charAt(1) == '\\' && s.charAt(3) == '\''){
            char c = s.charAt(2);
            if (c == 'b') return 8;
            if (c == 'f') return 12;
            if (c == 'n') return 10;
            if (c == 'r') return 13;
            if (c == 't') return 9;
        }else if (s.length() == 3 && s.charAt(0) == '\'' && s.charAt(2) == '\''){
            return s.charAt(1);
        }
        return ERROR;
    }
    /**
     * Parses a decimal, hex, binary or quoted character number, or returns ERROR on error.
     */
    public static int parseNumericData(String s){
        return parseNumericData(s,false);
    }
    /**
     * Parses a decimal, hex, binary or quoted character number, or returns ERROR on error.  If fromAssembly, a hex number ending in 'H' must start with a digit.
     */
    public static int parseNumericData(String s,boolean fromAssembly){
        s = s.trim();
        try{
            // Decimal is tried first, so "10" is ten and is never read as binary or hex.
            return Integer.parseInt(s);
        }catch(NumberFormatException ex){}

        //Characters
        int singleCharacter = removeSingleQuotes(s);
        if (singleCharacter != ERROR) return singleCharacter;

        s = s.toUpperCase();

        //Hex
        if (s.endsWith("H") || s.startsWith("0X")){
            if (s.endsWith("H")){
                // In assembly, a hex number ending in H must begin with a digit, so "0FFH" gives
                // 255 while "FFH" returns ERROR; outside assembly, "FFH" also gives 255.
                if ( !fromAssembly || (s.charAt(0) >= '0' && s.charAt(0) <= '9')){
                    s = s.substring(0,s.length() - 1);
                }else{
                    return ERROR;
                }
            }else if (s.startsWith("0X")){
                s = s.substring(2);
            }
            try{
                return Integer.parseInt(s,16);
            }catch(NumberFormatException ex){
                // A bare "0X" or "H" leaves an empty string, which parseInt rejects, so ERROR is
                // returned.
                return ERROR;
            }
        }else if (!s.startsWith("B") && s.endsWith("B")){
            //Binary data, parsing from right to left
            int data = 0;
            int bit = 0 ;
            // Digits are read from the one before the trailing B back to the first, and each 1
            // adds 1 shifted by its position: "101B" gives 1 + 4 = 5. Strings starting with B were
            // excluded above, and any character other than 0 or 1 returns ERROR.
            for (int i = s.length() - 2; i >= 0; i--){
                if (s.charAt(i) == '1'){
                    data += (1 << bit);
                    bit++;
                }else if (s.charAt(i) == '0'){
                    bit++;
                }else{
                    return ERROR;
                }
            }
            return data;
        }

        return ERROR;
    }
    /**
     * Returns the index of the pc in hex (as 0000), followed by '|' or '*', in the text with comments blanked out
     */
    public static int getPcIndex(String text, int pc){
        // A pc of 0x3A is searched as "003A"; the match must be followed by '|', or failing that
        // by '*', and -1 means neither occurs outside a comment.
        String pcString = inHex(pc,false,4);

        // Blanking comments with spaces keeps every character in its place, so matches inside
        // comments are skipped while the index found stays valid in the original text.
        text = padComments(text);

        int index = text.indexOf(pcString + "|");
        if (index == -1) index = text.indexOf(pcString + "*");
        return index;
    }
    /**
     * Replaces each comment (from ';' to the end of the line) with spaces.
     */
    private static String padComments(String s){
        int commentIndex = 0;

        while (true){
            // Each pass replaces the first ';' and the rest of its line with spaces, which removes
            // that semicolon, so the loop ends once none is left. A comment on the last line runs
            // to the end of the text.
            commentIndex = s.indexOf(';');
            if (commentIndex == -1) break;

            int newLineIndex = s.indexOf('\n',commentIndex);
            if (newLineIndex == -1) newLineIndex = s.length();

            String temp = s.substring(0,commentIndex);
            for (int i = commentIndex; i < newLineIndex; i++){
                temp = temp + " ";
            }
            temp = temp + s.substring(newLineIndex,s.length());
            s = temp;
        }
        return s;
    }
    /**
     * Upper-cases s, but keeps DB operands and a trailing quoted character as written.
     */
    public static String toUpperCaseExceptingQuotedText(String s){
        if (s.length() < 2) return s.toUpperCase();

        //After a label, keep the DB operands as written
        int colonIndex = s.indexOf(':');
        // Any colon is taken as the end of a label: the part before it is upper-cased and DB
        // operands after it are kept as written. A lowercase db is rewritten as DB and the text
        // between the colon and it is dropped, so "loop: db 'a'" becomes "LOOP:DB 'a'".
        if (colonIndex != -1){
            String temp = s.substring(colonIndex + 1);
            if (temp.trim().startsWith("DB ")){
                return s.substring(0,colonIndex + 1).toUpperCase() + temp;
            }else if (temp.trim().startsWith("db ")){
                return s.substring(0,colonIndex + 1).toUpperCase() + "DB " + temp.substring(temp.indexOf("db ") + 3);
            }
        }

        if (s.startsWith("DB ")) return s;
        if (s.startsWith("db ")) return "DB " + s.substring(3);


        if (s.indexOf('\'') == -1) return s.toUpperCase();
        String upperCase = "";
        for (int i = 0; i < s.length(); i++){
            // A quoted character is kept only when it is exactly the rest of the line, because
            // getQuotedTextLength accepts only a 3- or 4-character string: "mov a,#'x'" becomes
            // "MOV A,#'x'". The index then skips past the closing quote.
            int singleCharLength = getQuotedTextLength(s.substring(i));
            if (singleCharLength != -1){
                upperCase+=s.substring(i,i + singleCharLength + 2);
                i += singleCharLength + 1;
            }else upperCase += s.substring(i,i + 1).toUpperCase();
        }
        return upperCase;
    }
    private static int getQuotedTextLength(String s){
        // Returns the number of characters between the quotes: 1 for a plain character, 2 for a
        // backslash escape, and -1 otherwise.
        if (s.length() == 3){
            if (s.charAt(0) == '\'' && s.charAt(2) == '\'') return 1;
        }else if (s.length() == 4){
            if (s.charAt(0) == '\'' && s.charAt(1) == '\\' && s.charAt(3) == '\'') return 2;
        }
        return -1;
    }
}
