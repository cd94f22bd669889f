package lanranix;

import javax.swing.JTextArea;

public class AssemblyCodeBox extends JTextArea {
}
