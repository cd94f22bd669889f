/*
 * Black panel with an editable combo box and a label that sets how many instructions run between
 * display updates, stored in sim.settings. The constructor fills the list, selects the current
 * setting and only then sets initComplete, so actionPerformed ignores the events fired while the
 * list is being built. After that, each selection or typed entry is written back to the settings.
 * An entry that is not an Integer is rejected and the box is reset to the stored value.
 */
package lanranix;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * <B>Models:-</B> Control panel for the pulldown menu that sets how many instructions will be
 *    executed between display updates.  Also contains the label.
 */
public class UpdateFreqPanel extends JPanel implements ActionListener {

   private JComboBox updateFreqComboBox;
   private JLabel updateFreqLabel;

   /**
    * Listed from largest to smallest; the combo items appear in this order.
    */
   private Integer[] instructionBatchSizes = {new Integer(50000), new Integer(10000),
      new Integer(1000), new Integer(100), new Integer(1)};
   private MainPanel sim;
   private boolean initComplete = false;

   public UpdateFreqPanel (MainPanel sim) {
      this.sim = sim;
      initComponents();
      updateFreqComboBox.addItem(instructionBatchSizes[0]);
      updateFreqComboBox.addItem(instructionBatchSizes[1]);
      updateFreqComboBox.addItem(instructionBatchSizes[2]);
      updateFreqComboBox.addItem(instructionBatchSizes[3]);
      updateFreqComboBox.addItem(instructionBatchSizes[4]);
      updateFreqComboBox.setEditable(true);
      // The stored batch size may not be one of the five presets; an editable combo box still
      // accepts and shows it.
      updateFreqComboBox.setSelectedItem(new Integer(sim.settings.getInstructionBatchSize()));
      // Set last. addItem on an empty box and setSelectedItem both fire action events, and before
      // this point actionPerformed skips them.
      initComplete = true;
   }

   /**
    * This method is called from within the constructor to
    * initialize the form.
    */
   private void initComponents()
   {
      updateFreqLabel = new JLabel();
      updateFreqComboBox = new JComboBox();

      // The label is added first but gets gridx 1 and the combo box gets gridx 0, so the box
      // appears to the left of the label.
      setLayout(new GridBagLayout());

      setBackground(new Color(0, 0, 0));
      setToolTipText("Select or type the number of instructions to be executed between screen updates.");
      updateFreqLabel.setBackground(java.awt.Color.BLACK);
      updateFreqLabel.setFont(new Font("Monospaced", Font.BOLD, 12));
      updateFreqLabel.setForeground(java.awt.Color.WHITE);
      updateFreqLabel.setText("Update Freq.");
      GridBagConstraints gbc = new java.awt.GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 0;
      gbc.insets = new Insets(0, 0, 0, 2);
      add(updateFreqLabel, gbc);

      updateFreqComboBox.setFont(new Font("Monospaced", Font.BOLD, 10));
      // Giving the same size as minimum, maximum and preferred keeps the box at 55x18 whatever the
      // layout offers.
      setUpdateFreqComboBoxSize(new Dimension(55, 18));
      updateFreqComboBox.addActionListener(this);
      gbc = new java.awt.GridBagConstraints();
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets(2, 2, 2, 2);
      add(updateFreqComboBox, gbc);
   }
   public void setUpdateFreqComboBoxSize(Dimension d) {
      updateFreqComboBox.setMaximumSize(d);
      updateFreqComboBox.setMinimumSize(d);
      updateFreqComboBox.setPreferredSize(d);
   }

   public void setMenuFont(Font font) {
      updateFreqComboBox.setFont(font);
   }

   public void setLabelFont(Font font) {
      updateFreqLabel.setFont(font);
   }


   /**
    * Reset the number of instructions that will execute between screen updates based on the selection in the pulldown menu.
    */
   public void actionPerformed(ActionEvent evt) {
      // If getSelectedItem is not an Integer, for example typed text, the cast throws. The catch
      // then puts the current setting back into the box.
      if (initComplete) {
         try {
            sim.settings.setInstructionBatchSize((Integer)updateFreqComboBox.getSelectedItem());
         } catch (ClassCastException ex) {
            // do not change the update frequency;
            updateFreqComboBox.setSelectedItem(new Integer(sim.settings.getInstructionBatchSize()));
         }
      }
   };
}
