package lanranix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HexFileFilter extends FileFilter {

    public boolean accept(File file) {
        throw new UnsupportedOperationException("issue 8");
    }

    public String getDescription() {
        throw new UnsupportedOperationException("issue 8");
    }
}
