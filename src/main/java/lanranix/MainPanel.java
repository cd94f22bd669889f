package lanranix;

import lanranix.settings.Settings;

import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainPanel extends JPanel {
    public Settings settings;

    public static void main(String[] args) {
        throw new UnsupportedOperationException("issue 7");
    }

    public Settings getSettings() {
        return settings;
    }

    public void loadFileToAssemblyCodeBox() {
        throw new UnsupportedOperationException("issue 8");
    }

    public void resetMouseClicked() {
        throw new UnsupportedOperationException("issue 8");
    }

    public void setMessageBox(String message) {
        throw new UnsupportedOperationException("issue 8");
    }

    public String getCode() {
        throw new UnsupportedOperationException("issue 8");
    }

    public void setAssemblyCodeBoxFocus() {
        throw new UnsupportedOperationException("issue 8");
    }

    public void unlockedAssemblyCodeBoxClosed() {
        throw new UnsupportedOperationException("issue 8");
    }

    public void addAlwaysOnTopFrame(JFrame frame) {
        throw new UnsupportedOperationException("issue 7");
    }

    public void addAlwaysOnTopCheckBox(JCheckBox checkBox) {
        throw new UnsupportedOperationException("issue 7");
    }

    public void updateGui() {
        throw new UnsupportedOperationException("issue 7");
    }
}
