package lanranix.gui;

import lanranix.Text;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.JTextField;

/**
 * Updates single boxes in memory/register bank.
 * 
 */
class MemoryWindowBox extends JTextField {
    /**
     * Box type constants; only ROW_HEADING is right-aligned and only COL_HEADING uses one hex
     * digit.
     */
    static final int DATA = 0, COL_HEADING = 1, ROW_HEADING = 2;

    static final Font SMALL_FONT = new Font("Monospaced", Font.PLAIN, 12);

    static final Font LARGE_FONT = new Font("Monospaced", Font.PLAIN, 18);

    static final Font SMALL_BOLD_FONT = new Font("Monospaced", Font.PLAIN, 12);

    static final Font LARGE_BOLD_FONT = new Font("Monospaced", Font.PLAIN, 18);

    static final Dimension SMALL_DIMENSION = new Dimension(20, 16);

    static final Dimension LARGE_DIMENSION = new Dimension(30, 24);

    static final Dimension SMALL_DOUBLE_WIDTH_DIMENSION = new Dimension(40, 16);

    static final Dimension LARGE_DOUBLE_WIDTH_DIMENSION = new Dimension(60, 24);

    static final Color BLACK = new Color(51, 51, 51);

    static final Color GREY = new Color(238, 238, 238);

    static final Color BLUE = new Color(180, 180, 255);

    /**
     * -1 differs from any non-negative value, so the first setData writes text.
     */
    int data = -1;

    int type;

    /**
     * Tracks the colour last set so setBackground runs only when the memory type changes; starting
     * false, data memory keeps the default background until a register bank switch.
     */
    boolean backgroundIsBlue = false;

    private boolean dataMemory = true;

    private boolean isRed = false;

    /**
     * Creates a new MemoryWindowBox
     * 
     * @param address
     *            The value to be shown in this Box
     * @param size
     *            Size of box
     * @param type
     *            Type of box: heading or data
     * @param dataMemory
     *            Data memory or register bank memory?
     */
    MemoryWindowBox(int address, boolean size, int type, boolean dataMemory) {
        super();
        this.type = type;
        setEditable(false);
        if (type == ROW_HEADING) {
            setHorizontalAlignment(RIGHT);
        } else {
            setHorizontalAlignment(CENTER);
        }
        makeSmall(size, type);
        setData(address, dataMemory);
    }

    void makeSmall(boolean small, int type) {
        // true gives 20x16 cells with a 12-point font, false gives 30x24 with 18 point.
        if (small) {
            if (type == DATA) {
                setMaximumSize(SMALL_DIMENSION);
                setMinimumSize(SMALL_DIMENSION);
                setPreferredSize(SMALL_DIMENSION);
                setFont(SMALL_BOLD_FONT);
            } else {
                setMaximumSize(SMALL_DIMENSION);
                setMinimumSize(SMALL_DIMENSION);
                setPreferredSize(SMALL_DIMENSION);
                setFont(SMALL_BOLD_FONT);
            }
        } else {
            if (type == DATA) {
                setMaximumSize(LARGE_DIMENSION);
                setMinimumSize(LARGE_DIMENSION);
                setPreferredSize(LARGE_DIMENSION);
                setFont(LARGE_BOLD_FONT);
            } else {
                setMaximumSize(LARGE_DIMENSION);
                setMinimumSize(LARGE_DIMENSION);
                setPreferredSize(LARGE_DIMENSION);
                setFont(LARGE_BOLD_FONT);
            }
        }
    }

    /**
     * Sets data in textField and the background colour for the memory type.
     * 
     * @param value
     *            data to be set.
     * @param dataMemory
     *            Data memory or register bank memory?
     */
    void setData(int value, boolean dataMemory) {
        // First, check we have got the correct background colour.
        if (dataMemory) {
            if (backgroundIsBlue) {
                backgroundIsBlue = false;
                setBackground(GREY);
            }
        } else {
            if (!backgroundIsBlue) {
                backgroundIsBlue = true;
                setBackground(BLUE);
            }
        }

        // Changed values turn red; this must run before data and dataMemory take the new value.
        if (MemoryWindow.colorChanger) {
            Color foreground = getNewForegroundColor(value, dataMemory);
            if (foreground != null) {
                setForeground(foreground);
            }
        }

        // Has the value changed?
        // Column headings show one hex digit, values above 256 show four.
        if (value != data) {
            data = value;
            int numberOfDigits = 2;
            if (type == COL_HEADING) {
                numberOfDigits = 1;
            } else if (value > 256) {
                numberOfDigits = 4;
            }
            setText(Text.inHex(value, false, numberOfDigits, false));
        }

        // reassign dataMemory.
        this.dataMemory = dataMemory;
    }

    private java.awt.Color getNewForegroundColor(int value, boolean dataMemory) {
        // switching memory type ?
        if (switchingMemoryType(dataMemory)) {
            isRed = false;
            return BLACK;
        } else if ((value != data) && (data != -1)) {
            if (isRed) {
                return null;
            }
            isRed = true;
            return Color.RED;
        } else if (value == data) {
            if (isRed) {
                isRed = false;
                return BLACK;
            }
        }
        return null;
    }

    private boolean switchingMemoryType(boolean dataMemory) {
        return ((dataMemory && !this.dataMemory) || (!dataMemory && this.dataMemory));
    }

}
