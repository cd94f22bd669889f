/*
 * Labelled text field panel used by the register and port boxes: the field sits at grid cell (1,1)
 * and the label is placed around it from a two-digit position code, with sizing switched between
 * small and large presets.
 */
package lanranix.gui;

import lanranix.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.LineBorder;

/**
 * Base class for boxes in register, port latches, etc interface.
 * 
 */
abstract class Box extends JPanel {
    /**
     * Position codes hold the grid x in the tens digit and y in the units, so NORTH 10 is cell
     * (1,0) above the field and EAST 21 is cell (2,1) to its right.
     */
    private static final int NORTH = 10;

    private static final int SOUTH = 12;

    private static final int EAST = 21;

    private static final int WEST = 1;

    JTextField textField = new JTextField();

    int address;

    private JLabel label;

    private Dimension smallDimension = new Dimension(40, 20);

    private Dimension largeDimension = new Dimension(60, 30);

    private Font smallTextfieldFont = new Font("Dialog", Font.PLAIN, 12);

    private Font largeTextfieldFont = new Font("Dialog", Font.PLAIN, 18);

    private Font smallLabelFont = new Font("Dialog", Font.BOLD, 12);

    private Font largeLabelFont = new Font("Dialog", Font.BOLD, 18);

    /**
     * Read only in the constructor, so setLabelPosition has no effect on a label already added.
     */
    private int labelPosition = WEST;

    Box(int address, String label) {
        this.address = address;
        setBackground(Color.WHITE);
        setLayout(new GridBagLayout());
        GridBagConstraints gbc = new GridBagConstraints();
        textField.setBorder(new LineBorder(Color.BLACK));
        gbc.gridx = 1;
        gbc.gridy = 1;
        add(textField, gbc);
        // makeSmall and setTip dereference the label, so they need a non-null label to have been
        // passed here.
        if (label != null) {
            this.label = new JLabel(label);
            gbc.gridx = labelPosition / 10;
            gbc.gridy = labelPosition % 10;
            gbc.insets = new Insets(2, 2, 2, 2);
            add(this.label, gbc);
            setTip("addr: " + Text.inHex(address));
        }
    }

    void setEditable(boolean editable) {
        textField.setEditable(editable);
    }

    void setLabelPosition(int position) {
        // Any other code is ignored, leaving the previous position in place.
        if ((position == NORTH) || (position == SOUTH) || (position == EAST) || (position == WEST)) {
            labelPosition = position;
        }
    }

    void makeSmall(boolean small) {
        if (small) {
            textField.setMaximumSize(smallDimension);
            textField.setMinimumSize(smallDimension);
            textField.setPreferredSize(smallDimension);
            textField.setFont(smallTextfieldFont);
            label.setFont(smallLabelFont);
        } else {
            textField.setMaximumSize(largeDimension);
            textField.setMinimumSize(largeDimension);
            textField.setPreferredSize(largeDimension);
            textField.setFont(largeTextfieldFont);
            label.setFont(largeLabelFont);
        }
    }

    int getData() {
        // Typed text is converted by Text.parseNumericData, while setData writes values back in
        // hex through Text.inHex.
        return Text.parseNumericData(textField.getText());
    }

    void setData(int data) {
        textField.setText(Text.inHex(data));
    }

    String getText() {
        return textField.getText();
    }

    void setText(String text) {
        textField.setText(text.trim());
    }

    void setTip(String tip) {
        label.setToolTipText(tip);
    }

    void setDimension(Dimension dimension) { // The large dimension is one and a half times the small one.
        smallDimension = dimension;
        // For example 40 by 20 gives 60 by 30, with integer division dropping any half; the new
        // sizes take effect only on the next makeSmall call.
        largeDimension = new Dimension((dimension.width * 3) / 2, (dimension.height * 3) / 2);
    }

}
