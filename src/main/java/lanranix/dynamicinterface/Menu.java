/*
 * One row reading "P", a port box, ".", a pin box and a text label. Port choices are 0 to 3 and
 * pin choices 0 to 7, so each selected index equals the number shown, and getPort and getPin
 * return the index directly. The constructor preselects the given port and pin; setSelectedIndex
 * throws IllegalArgumentException for an index outside those ranges.
 */
package lanranix.dynamicinterface;

import java.awt.Color;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class Menu extends JPanel {

   private String label;
   
   private String[] ports = {"0", "1", "2", "3"};
   private String[] pins = {"0", "1", "2", "3", "4", "5", "6", "7"};
   
   private JComboBox portMenu = new JComboBox(ports);
   private JComboBox pinMenu = new JComboBox(pins);
   
   Menu(int port, int pin, String label, Color background) {

      this.label = label;
      
      setBackground(background);
      portMenu.setSelectedIndex(port);
      pinMenu.setSelectedIndex(pin);
      add(new JLabel("P"));
      add(portMenu);
      add(new JLabel("."));
      add(pinMenu);
      add(new JLabel(label));
      
   }
   
   public int getPort() {
      return portMenu.getSelectedIndex();
   }
   
   public int getPin() {
      return pinMenu.getSelectedIndex();
   }
   
   /**
    * Package-private; DynamicInterface.getMenu matches rows by this label after trimming it.
    */
   String getLabel() {
      return label;
   }

}
