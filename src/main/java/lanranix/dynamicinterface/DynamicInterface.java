/*
 * Builds a window of Menu rows, one for each description of each pin that is connected to
 * hardware. The rows are shared across three column panels. The constructor shows the window
 * itself. Save passes this panel to targetBoard.remapHardware, which can find each row's chosen
 * port and pin through getMenu. Save and Cancel both hide the window.
 */
package lanranix.dynamicinterface;

import lanranix.DITargetBoard;
import lanranix.ports.Pin;
import lanranix.ports.PortPinDescriptions;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class DynamicInterface extends JPanel implements ActionListener {
   
   private JFrame frame = new JFrame();

   
   private JButton saveButton = new JButton("Save");
   private JButton cancelButton = new JButton("Cancel");
   
   private Vector menus = new Vector();
   
   private DITargetBoard targetBoard;



   public DynamicInterface(DITargetBoard targetBoard, PortPinDescriptions pinDescriptions, String targetBoardTitle) {
      
      String restartText = "Restart required for settings to take effect.";
      

      this.targetBoard = targetBoard;
      
      setBackground(Color.WHITE);
      setLayout( new GridBagLayout() );
      
      // calculate the number of pins that are connected
      Pin[] pins = pinDescriptions.getPins();
      // Counts menus, not pins: a connected pin adds one for each of its descriptions, because
      // each description gets its own Menu.
      int numberConnected = 0;
      for (int i = 0; i < pins.length; i++) {
         if (pins[i].isConnectedToHardware()) {
            String[] descriptions = pins[i].getDescriptions();
            for (int j = 0; j < descriptions.length; j++) {
               numberConnected++;
            }
         }
      }

      JPanel[] panels = new JPanel[3];
      panels[0] = new JPanel();
      panels[0].setLayout( new GridBagLayout() );
      panels[0].setBackground(Color.WHITE);
      panels[1] = new JPanel();
      panels[1].setLayout( new GridBagLayout() );
      // Only the middle column is grey, so the three columns alternate in shade.
      panels[1].setBackground(new Color(240, 240, 240));
      panels[2] = new JPanel();
      panels[2].setLayout( new GridBagLayout() );
      panels[2].setBackground(Color.WHITE);
      
      // Ceiling of numberConnected / 3. For 7 menus, 7 / 3 = 2, and 2 * 3 = 6 < 7 gives 3 rows, so
      // the columns hold 3, 3 and 1.
      int rows = numberConnected / 3 ;
      if (rows * 3 < numberConnected) rows++;
      int row = 0;
      int column = 0;
      
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.anchor = GridBagConstraints.WEST;
      gbc.gridx = 0;
      gbc.insets = new Insets(0, 50, 0, 50);
 

      for (int i = 0; i < pins.length; i++) {
            
         if (pins[i].isConnectedToHardware()) {
            String[] descriptions = pins[i].getDescriptions();
            for (int j = 0; j < descriptions.length; j++) {
               // Each Menu takes its column's background so it blends with that panel. Its combo
               // boxes start at the pin's current port and pin.
               Menu menu = new Menu(pins[i].getPortNumber(), pins[i].getPinNumber(), descriptions[j], panels[column].getBackground());
               menus.add(menu);
               // add menus to panel
               gbc.gridy = row;
               
               panels[column].add(menu, gbc);
              
               
               row++;
               // Columns fill top to bottom. After the last menu of a full grid (6 menus, 2 rows),
               // column becomes 3, but no menu is added after that.
               if (row >= rows) {
                  row = 0;
                  column++;
               }
            }
         }
      }
      
      
      JLabel restartLabelTop = new JLabel(restartText); 
      restartLabelTop.setForeground(Color.RED);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.gridwidth = 3;
      gbc.insets =  new Insets(10, 0, 15, 0);
      add(restartLabelTop, gbc);
      
      
      
      
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.NORTH;
      add(panels[0], gbc);
      
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.NORTH;
      add(panels[1], gbc);
      
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.anchor = GridBagConstraints.NORTH;
      add(panels[2], gbc);
      
      
      JPanel controlPanel = new JPanel();
      saveButton.addActionListener(this);
      
      controlPanel.add(saveButton);
      

      cancelButton.addActionListener(this);
      controlPanel.add(cancelButton);
      
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      // The three column panels all sit in grid row 1, so rows + 1 and rows + 2 simply place the
      // buttons and the bottom label below them.
      gbc.gridy = rows + 1;
      gbc.gridwidth = 3;
      gbc.insets = new Insets(15,15,15,15);
      gbc.anchor = GridBagConstraints.CENTER;
      add(controlPanel, gbc);
      
      
      JLabel restartLabelBottom = new JLabel(restartText); 
      restartLabelBottom.setForeground(Color.RED);
      gbc = new GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = rows + 2;
      gbc.gridwidth = 3;
      gbc.insets =  new Insets(5, 0, 15, 0);
      add(restartLabelBottom, gbc);
      
         
      // This panel becomes the scroll pane's view, so a long pin list scrolls inside the 1000x600
      // area.
      JScrollPane scrollPane = new JScrollPane(this);
      scrollPane.setPreferredSize(new Dimension(1000, 600));
      
      frame.getContentPane().add(scrollPane);
      
      frame.setTitle("EdSim51DI - Dynamic Interface");
      frame.pack();
      
      frame.setVisible(true);
      
   }

   
   public boolean isOpen() {
      return frame.isVisible();
   }
   

   /**
    * Linear search that trims each stored label but not the argument. It returns the first match,
    * so with duplicate labels only the first is found. It returns null when nothing matches.
    */
   public Menu getMenu(String label) {
      for (int i = 0; i < menus.size(); i++) {
         Menu menu = (Menu)menus.elementAt(i);
         if (menu.getLabel().trim().equals(label))
            return menu;
      }
      return null;

   }

 
   
   
   /**
    * Only Save remaps the hardware; Cancel discards the selections. Both hide the frame, after
    * which isOpen returns false.
    */
   public void actionPerformed(ActionEvent event) {
      // on save, remap the hardware according to the selections
      
      if (event.getSource() == saveButton) {
         targetBoard.remapHardware(this);
      }
      frame.setVisible(false);
      
   }
   
}
