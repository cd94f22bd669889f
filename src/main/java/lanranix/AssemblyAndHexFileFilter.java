/*
 * Accepts a file in a Swing file chooser if either the assembly or the HEX filter accepts it;
 * directories pass through the assembly filter.
 */
package lanranix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class AssemblyAndHexFileFilter extends FileFilter {

    public boolean accept( File file ) {

        AssemblyFileFilter aff = new AssemblyFileFilter();
        HexFileFilter hff = new HexFileFilter();

        return aff.accept( file ) || hff.accept( file );
    }

    public String getDescription() {

        return "Assembly Files and Intel HEX Files (*.a; *.asm; *.hex)";
    }
}
