package lanranix.gui;

import lanranix.Cpu;

import java.awt.Dimension;

/**
 * Handles updating data in a single bit address.
 * 
 */
public class BitBox extends InputBox {
    private boolean data = false;

    private Cpu cpu;

    /**
     * Creates a new BitBox.
     * 
     * @param address
     *            The address in memory of the relevant bit.
     * @param label
     *            The label to be attached to the bit box
     * @param cpu
     *            A reference to the CPU object.
     */
    BitBox(int address, String label, Cpu cpu, ByteBox bitfieldByteAddress, Dimension dimension) {
        super(address, label);
        this.cpu = cpu;
        setDimension(dimension);
    }

    void updateMemory() {
        String text = textField.getText();
        // Any text other than exactly "1", including "" or " 1", clears the bit.
        data = text.equals("1");
        try {
            if (data) {
                cpu.memory.setBit(address);
            } else {
                cpu.memory.clearBit(address);
            }
            // Read back so the box shows the bit memory actually holds; on an exception the typed
            // text stays.
            setData(cpu.memory.getBit(address));
        } catch (Exception ex) {
        }
    }

    void setData(int data) {
        // Values other than 0 or 1 leave both the text and the stored state unchanged.
        if (data == 0) {
            super.textField.setText("0");
            this.data = false;
        } else if (data == 1) {
            super.textField.setText("1");
            this.data = true;
        }
    }

    int getData() {
        if (data) {
            return 1;
        }
        return 0;
    }
}
