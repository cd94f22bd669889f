/*
 * Shows each of the four ports as a pair of boxes, the editable latch and the read-only pin
 * levels, and below them one label for each of the 32 pins with its level and the board's
 * description. The constructor lays these out in a GridBagLayout, with rows 0-3 for the ports and
 * rows 4-35 for the pins. It also hands the latch boxes to the RegisterPanel so that edits share
 * its refresh and bit field. update() copies the latch, the pins and each pin's level from
 * cpu.memory's ports, and makeSmall switches the sizes and fonts.
 */
package lanranix.gui;

import lanranix.Cpu;
import lanranix.Sizes;
import lanranix.ports.Pin;
import lanranix.ports.PortPinDescriptions;
import lanranix.settings.Settings;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * P0-P3: the latch the program writes, the level on the pins, and what the board has on each pin.
 */
public class PortPanel extends JPanel {
    private Cpu cpu;

    private Sizes sizes = new Sizes();

    private ByteBox[] latches = new ByteBox[4];

    private DisplayBox[] pins = new DisplayBox[4];

    private JLabel[] pinLabels = new JLabel[32];

    private String[] pinDescriptions = new String[32];

    /**
     * @param descriptions the board's port pin descriptions, or null
     */
    public PortPanel(Cpu cpu, Settings settings, RegisterPanel registers, PortPinDescriptions descriptions) {
        this.cpu = cpu;
        setLayout(new GridBagLayout());
        setBackground(Color.BLACK);
        GridBagConstraints gbc = new GridBagConstraints();
        for (int p = 0; p < 4; p++) {
            // Port p's SFR is at 80H + 16p, which gives P0 80H, P1 90H, P2 A0H and P3 B0H; both
            // boxes of a row show that one address.
            latches[p] = new ByteBox(0x80 + 16 * p, "P" + p, cpu, settings, registers.select, registers.bits);
            pins[p] = new DisplayBox(0x80 + 16 * p, "pins");
            latches[p].setDimension(sizes.microEightBitFieldSmall);
            pins[p].setDimension(sizes.microEightBitFieldSmall);
            // After this, editing a latch schedules the panel-wide refresh, as the register boxes
            // do.
            registers.addBox(latches[p]);
            gbc.gridy = p;
            gbc.gridx = 0;
            add(latches[p], gbc);
            gbc.gridx = 1;
            add(pins[p], gbc);
        }
        gbc.gridx = 0;
        // Each pin label spans both columns and is left-aligned under the port boxes.
        gbc.gridwidth = 2;
        gbc.anchor = GridBagConstraints.WEST;
        for (int i = 0; i < 32; i++) {
            pinLabels[i] = new JLabel();
            pinLabels[i].setForeground(Color.WHITE);
            // Starts empty so that, without descriptions, update() appends an empty string and not
            // "null".
            pinDescriptions[i] = "";
            if (descriptions != null) {
                Pin pin = descriptions.getPins()[i];
                pinDescriptions[i] = String.join(", ", pin.getDescriptions());
                pinLabels[i].setToolTipText(pin.getToolTip());
            }
            gbc.gridy = 4 + i;
            add(pinLabels[i], gbc);
        }
        makeSmall(settings.isSmall());
    }

    public void update() {
        for (int p = 0; p < 4; p++) {
            latches[p].setData(cpu.memory.getPort(p).getLatch());
            // The latch boxes can be edited only while cpu.running is true.
            latches[p].setEditable(cpu.running);
            pins[p].setData(cpu.memory.getPort(p).getPortPins());
        }
        for (int i = 0; i < 32; i++) {
            // Pin i is bit i % 8 of port i / 8, so i = 13 gives "P1.5", then the level and the
            // description.
            pinLabels[i].setText("P" + i / 8 + "." + i % 8 + " " + cpu.memory.getPort(i / 8).getPortPin(i % 8) + " " + pinDescriptions[i]);
        }
    }

    public void makeSmall(boolean small) {
        for (int p = 0; p < 4; p++) {
            latches[p].makeSmall(small);
            pins[p].makeSmall(small);
        }
        for (int i = 0; i < 32; i++) {
            pinLabels[i].setFont(small ? sizes.portPinFontSmall : sizes.portPinFontLarge);
        }
    }
}
