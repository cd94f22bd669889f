/*
 * Lets file choosers show folders and files ending in .hex, ignoring letter case and surrounding
 * spaces.
 */
package lanranix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class HexFileFilter extends FileFilter {

    public boolean accept(File file) {
        return file.isDirectory() || file.getName().trim().toUpperCase().endsWith(".HEX");
    }

    /**
     * FileHandler reselects the last filter by matching this text against the saved description.
     */
    public String getDescription() {
        return "Intel HEX Files (*.hex)";
    }
}
