package lanranix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileFilter;

import lanranix.settings.Settings;

/**
 * Loads and saves the code through file choosers that start where the user last was.
 */
public class FileHandler {

    public static class ReturnedData {
        public boolean success;
        public String message;
        public String code;
    }

    private MainPanel sim;

    public FileHandler(MainPanel sim) {
        this.sim = sim;
    }

    /** A cancelled chooser gives success false and message null. */
    public ReturnedData saveFile(String code) {
        JFileChooser chooser = getChooser(new FileFilter[] { new AssemblyFileFilter() });
        if (chooser.showSaveDialog(sim) != JFileChooser.APPROVE_OPTION) return new ReturnedData();
        File file = getChosenFile(chooser);
        // A name typed without an extension would not pass the Load filters.
        if (file.getName().indexOf('.') == -1) file = new File(file.getPath() + ".asm");
        return saveFile(code, file);
    }

    public ReturnedData saveFile(String code, File file) {
        ReturnedData rd = new ReturnedData();
        try (FileWriter out = new FileWriter(file)) {
            out.write(code);
            rd.success = true;
        } catch (Exception ex) {
            rd.message = ex.toString();
        }
        return rd;
    }

    public ReturnedData loadFile() {
        JFileChooser chooser = getChooser(new FileFilter[] { new AssemblyAndHexFileFilter(),
            new AssemblyFileFilter(), new HexFileFilter() });
        if (chooser.showOpenDialog(sim) != JFileChooser.APPROVE_OPTION) return new ReturnedData();
        return loadFile(getChosenFile(chooser));
    }

    public ReturnedData loadFile(File file) {
        ReturnedData rd = new ReturnedData();
        try (FileInputStream in = new FileInputStream(file)) {
            // The code box and the error search work with '\n' line ends only.
            String text = new String(in.readAllBytes()).replace("\r\n", "\n");
            if (file.getName().toLowerCase().endsWith(".hex")) text = new HexFileReader().toAssembly(text);
            rd.code = text;
            rd.success = true;
        } catch (Exception ex) {
            rd.message = ex.toString();
        }
        return rd;
    }

    /** The first filter is selected unless the last one chosen is among them. */
    private JFileChooser getChooser(FileFilter[] filters) {
        Settings settings = sim.getSettings();
        String lastPath = settings.getLastFilePath();
        // The last file may be gone (or, saved without extension, never existed): use its folder.
        JFileChooser chooser = new JFileChooser(lastPath == null ? null : new File(lastPath).getParentFile());
        FileFilter selected = filters[0];
        for (int i = 0; i < filters.length; i++) {
            chooser.addChoosableFileFilter(filters[i]);
            if (filters[i].getDescription().equals(settings.getLastFileFilterDesc())) selected = filters[i];
        }
        chooser.setFileFilter(selected);
        return chooser;
    }

    private File getChosenFile(JFileChooser chooser) {
        Settings settings = sim.getSettings();
        settings.setLastFilePath(chooser.getSelectedFile());
        settings.setLastFileFilterDesc(chooser.getFileFilter());
        return chooser.getSelectedFile();
    }
}
