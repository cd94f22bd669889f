/*
 * Input box that writes its typed value to a memory byte and then refreshes a shared bit-field
 * display: the location named in another box is resolved to an address, and that byte is read and
 * spread over eight bit boxes with per-bit tooltips.
 */
package lanranix.gui;

import lanranix.Assembler;
import lanranix.Cpu;
import lanranix.Memory;
import lanranix.Text;
import lanranix.settings.Settings;

/**
 * Byte address input box.
 * 
 * Input field for a byte address, used for instance in register gui windows.
 * 
 */
public class ByteBox extends InputBox {
    Cpu cpu;

    private Settings settings;

    /**
     * Box whose text names the byte shown in the bit field; it is read to find the address and
     * then rewritten with the resolved name.
     */
    private ByteBox bitfieldByteAddress;

    /**
     * Needs at least eight boxes; index i shows bit i of the byte, least significant first.
     */
    private BitBox[] bitfieldInputBoxes;

    public ByteBox(int address, String label, Cpu cpu, Settings settings, ByteBox bitfieldByteAddress, BitBox[] bitfieldInputBoxes) {
        super(address, label);
        this.cpu = cpu;
        this.settings = settings;
        this.bitfieldByteAddress = bitfieldByteAddress;
        this.bitfieldInputBoxes = bitfieldInputBoxes;

    }

    /**
     * Handles updating memory and also updating the value in the relevant bit
     * boxes
     */
    void updateMemory() {
        // Reading back after the write makes the box show what memory actually holds; any failure
        // is swallowed and the bit field is still refreshed.
        try {
            cpu.memory.writeByte(address, getData());
            setData(cpu.memory.readByte(address));
        } catch (Exception ex) {
        }
        updateBitFieldData();
    }

    private void updateBitFieldData() {
        int byteFieldAddress = getBitFieldByteAddress();
        bitfieldByteAddress.setToolTipText("addr: " + Text.inHex(byteFieldAddress));
        // The displayed name prefers an SFR name, then a register name, and falls back to hex only
        // when the register lookup gives null.
        String location = Assembler.getSfrName(byteFieldAddress);
        if (location.equals("")) {
            location = cpu.memory.getRegisterName(byteFieldAddress);
        }
        if (location == null) {
            location = Text.inHex(byteFieldAddress);
        }
        bitfieldByteAddress.setText(location);
        settings.setBitfieldByteAddressString(location);

        try {
            int data;
            if ((byteFieldAddress == 128) || (byteFieldAddress == 144) || (byteFieldAddress == 160) || (byteFieldAddress == 176)) { // Ports P0 to P3 are read from their latches
                data = cpu.memory.readPortLatches(byteFieldAddress);
            } else if (byteFieldAddress == 153) { // Display write only value not pin values if SBUF selected.
                data = cpu.memory.readSbufWriteOnly();
            } else {
                data = cpu.memory.readByte(byteFieldAddress);
            }

            boolean isBitAddressable = Memory.isBitAddressable(byteFieldAddress);
            boolean editable = cpu.running && isBitAddressable;
            for (int i = 0; i < 8; ++i) {
                // For example, data 5 sets bit boxes 0 and 2 to 1 and the rest to 0.
                bitfieldInputBoxes[i].setData((data >> i) & 1);
                bitfieldInputBoxes[i].setEditable(editable);
                // Bit addressable bytes are named by bit address, the others by bit number.
                String bitAddressName;
                if (isBitAddressable) {
                    // For a bit-addressable byte the bit address is the byte address plus the bit
                    // number, so byte 208 gives bits 208 to 215.
                    bitAddressName = Assembler.getSbitName(byteFieldAddress + i);
                } else {
                    bitAddressName = getNonBitAddressableSbitName(location, i);
                }
                if (bitAddressName.equals("")) {
                    bitfieldInputBoxes[i].setToolTipText(String.valueOf(i));
                } else {
                    bitfieldInputBoxes[i].setToolTipText(bitAddressName);
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Resolution order is SFR name, then R0 to R7 through the current register bank, then a parsed
     * number, and finally the accumulator; "r3" is upper-cased to "R3" and gives register 3.
     */
    private int getBitFieldByteAddress() {
        String location = bitfieldByteAddress.getText().toUpperCase();
        int byteFieldAddress = Assembler.getSfrAddress(location);
        if ((byteFieldAddress == -1) && (location.length() == 2)) {
            // A digit yields 0 to 9; any other character falls outside 0 to 7 and is rejected
            // below.
            int registerNumber = location.charAt(1) - '0';
            if ((location.charAt(0) != 'R') || (registerNumber < 0) || (registerNumber > 7)) {
                byteFieldAddress = -1;
            } else {
                try {
                    byteFieldAddress = cpu.memory.getRegisterAddress(registerNumber);
                } catch (Exception ex) {
                }
            }
        }
        if (byteFieldAddress == -1) {
            byteFieldAddress = Text.parseNumericData(location);
            // Fall back to the accumulator if the location could not be parsed.
            if (byteFieldAddress == Text.ERROR) {
                byteFieldAddress = Memory.A;
            }
        }
        return byteFieldAddress;
    }

    /**
     * Only PCON and TMOD have names for bits that are not individually addressable; other bytes
     * get "" and their tooltips fall back to the bit number.
     */
    private String getNonBitAddressableSbitName(String sfrName, int bitNumber) {
        if (sfrName.equals("PCON")) {
            return getPconBitName(bitNumber);
        } else if (sfrName.equals("TMOD")) {
            return getTmodBitName(bitNumber);
        } else {
            return "";
        }
    }

    private String getPconBitName(int bitNumber) {
        if (bitNumber == 7) {
            return "SMOD";
        }
        return "";
    }

    /**
     * Low nibble covers timer 0 and high nibble timer 1.
     */
    private String getTmodBitName(int bitNumber) {
        switch (bitNumber) {
        case 0:
            return "T0: M0";
        case 1:
            return "T0: M1";
        case 2:
            return "T0: C/T";
        case 3:
            return "T0: G";
        case 4:
            return "T1: M0";
        case 5:
            return "T1: M1";
        case 6:
            return "T1: C/T";
        case 7:
            return "T1: G";
        }
        return "";
    }
}
