package lanranix;

public class FileHandler {

    public static class ReturnedData {
        public boolean success;
        public String message;
    }

    public FileHandler(MainPanel sim) {
    }

    public ReturnedData saveFile(String code) {
        throw new UnsupportedOperationException("issue 8");
    }
}
