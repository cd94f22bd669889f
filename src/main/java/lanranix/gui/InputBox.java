/*
 * Box whose updateMemory runs both when Enter is pressed in the field and when the field loses
 * focus, so subclasses commit edits on either event; gaining focus does nothing.
 */
package lanranix.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Screen input to update memory.
 * 
 */
abstract class InputBox extends Box implements ActionListener, FocusListener {
    InputBox(int address, String label) {
        super(address, label);
        textField.addActionListener(this);
        textField.addFocusListener(this);
    }

    abstract void updateMemory();

    public void actionPerformed(ActionEvent evt) {
        updateMemory();
    }

    public void focusLost(FocusEvent evt) {
        updateMemory();
    }

    public void focusGained(FocusEvent evt) {
    }
}
