package lanranix;

public class HexFileReader {

    public String toAssembly(String hexFileText) throws Exception {
        throw new UnsupportedOperationException("issue 10");
    }
}
