package lanranix;

public class Assembler {

    /**
     * Assembles the code into code memory. Returns, for each line of the code, the address of the
     * code it made, or -1 where it made none.
     */
    public int[] assemble(String code, Memory memory) throws Exception {
        throw new UnsupportedOperationException("issue 6");
    }

    public static boolean isRegister(String name) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static String getSfrName(int address) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static int getSfrAddress(String name) {
        throw new UnsupportedOperationException("issue 6");
    }

    public static String getSbitName(int bitAddress) {
        throw new UnsupportedOperationException("issue 6");
    }
}
