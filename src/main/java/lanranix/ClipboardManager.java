package lanranix;

public class ClipboardManager {

    public void copy(String text) {
        throw new UnsupportedOperationException("issue 7");
    }
}
