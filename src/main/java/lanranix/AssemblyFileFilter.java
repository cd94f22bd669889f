/*
 * Swing file-chooser filter accepting directories and files whose names end in .a or .asm.
 */
package lanranix;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class AssemblyFileFilter extends FileFilter {

    public boolean accept( File file ) {

        if ( file.isDirectory() )
            return true;

        // Trimmed and upper-cased, so a name like "Prog.Asm " still matches.
        String fileName  = file.getName().trim().toUpperCase();

            if ( !fileName.endsWith(".A") && !fileName.endsWith(".ASM") )
                return false;

        return true;
    }

    public String getDescription() {

        return "Assembly Files (*.a; *.asm)";
    }
}
