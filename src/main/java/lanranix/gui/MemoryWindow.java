/*
 * Grid of 16 column headings, 8 row headings and 128 value boxes, built from a Vector of three int
 * arrays and refreshed in place by update with arrays of the same shape.
 */
package lanranix.gui;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Vector;

import javax.swing.JPanel;

/**
 * Class holding gui for data memory and register bank windows.
 * 
 */
public class MemoryWindow extends JPanel {
    /**
     * Static, so enableColorChanger on any window switches change highlighting for every
     * MemoryWindowBox, which reads this flag in setData.
     */
    static boolean colorChanger = true;

    private MemoryWindowHeadingBox[] columnHeadings = new MemoryWindowHeadingBox[16];

    private MemoryWindowHeadingBox[] rowHeadings = new MemoryWindowHeadingBox[8];

    private MemoryWindowBox[] data = new MemoryWindowBox[128];

    /**
     * Creates a new MemoryWindow
     * 
     * @param values
     *            Vector holding column addresses, row addresses and data.
     * @param size
     *            Size of boxes
     * @param dataMemory
     *            Data memory or register bank memory?
     */
    public MemoryWindow(Vector values, boolean size, boolean dataMemory) {
        // Elements 0, 1 and 2 must be int arrays of at least 16, 8 and 128 entries, or the loops
        // below throw.
        int[] columnAddresses = (int[]) values.elementAt(0);
        int[] rowAddresses = (int[]) values.elementAt(1);
        int[] data = (int[]) values.elementAt(2);
        setLayout(new GridBagLayout());

        GridBagConstraints gbc = new GridBagConstraints();
        // Column headings occupy row 0 from column 1, leaving cell (0,0) empty; row headings then
        // fill column 0 from row 1.
        gbc.gridy = 0;
        for (int i = 0; i < 16; i++) {
            columnHeadings[i] = new MemoryWindowHeadingBox(columnAddresses[i], size, MemoryWindowBox.COL_HEADING, dataMemory);
            gbc.gridx = i + 1;
            add(columnHeadings[i], gbc);
        }
        gbc.gridx = 0;
        for (int i = 0; i < 8; i++) {
            rowHeadings[i] = new MemoryWindowHeadingBox(rowAddresses[i], size, MemoryWindowBox.ROW_HEADING, dataMemory);
            gbc.gridy = i + 1;
            add(rowHeadings[i], gbc);
        }
        // Values fill columns 1 to 16 row by row, so entry i lands at x = i % 16 + 1 and y = i /
        // 16 + 1; for example, i = 17 goes to (2, 2).
        int x = 1;
        int y = 1;
        for (int i = 0; i < 128; i++) {
            this.data[i] = new MemoryWindowBox(data[i], size, MemoryWindowBox.DATA, dataMemory);
            gbc.gridx = x;
            gbc.gridy = y;
            add(this.data[i], gbc);
            if (++x == 17) {
                x = 1;
                ++y;
            }
        }
    }

    public void enableColorChanger(boolean enabled) {
        colorChanger = enabled;
    }

    public void makeSmall(boolean size) {
        for (int i = 0; i < 16; ++i) {
            columnHeadings[i].makeSmall(size, MemoryWindowBox.COL_HEADING);
        }
        for (int i = 0; i < 8; ++i) {
            rowHeadings[i].makeSmall(size, MemoryWindowBox.ROW_HEADING);
        }
        for (int i = 0; i < 128; ++i) {
            data[i].makeSmall(size, MemoryWindowBox.DATA);
        }
    }

    /**
     * Reuses the existing boxes and passes dataMemory to each, so they can switch background
     * colour and reset red highlighting when the memory type changes.
     */
    public void update(Vector values, boolean dataMemory) {
        int[] columnAddresses = (int[]) values.elementAt(0);
        int[] rowAddresses = (int[]) values.elementAt(1);
        int[] data = (int[]) values.elementAt(2);
        for (int i = 0; i < 16; ++i) {
            columnHeadings[i].setData(columnAddresses[i], dataMemory);
        }
        for (int i = 0; i < 8; ++i) {
            rowHeadings[i].setData(rowAddresses[i], dataMemory);
        }
        for (int i = 0; i < 128; ++i) {
            this.data[i].setData(data[i], dataMemory);
        }
    }
}
