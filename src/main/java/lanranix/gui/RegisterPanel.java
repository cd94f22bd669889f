package lanranix.gui;

import lanranix.Cpu;
import lanranix.Memory;
import lanranix.Sizes;
import lanranix.Text;
import lanranix.settings.Settings;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * The registers, the PC and the bit field. Lives in lanranix.gui because only this package can
 * build BitBox and DisplayBox.
 */
public class RegisterPanel extends JPanel {
    private static final String[] SFR_NAMES = {"B", "SP", "DPH", "DPL", "SBUF", "SCON", "TMOD", "TCON", "TH0", "TL0", "TH1", "TL1", "IE", "IP", "PCON"};

    private static final int[] SFR_ADDRESSES = {0xF0, 0x81, 0x83, 0x82, 0x99, 0x98, 0x89, 0x88, 0x8C, 0x8A, 0x8D, 0x8B, 0xA8, 0xB8, 0x87};

    private Cpu cpu;

    private Runnable refresh;

    private Sizes sizes = new Sizes();

    /** Every box, for makeSmall. */
    private Vector boxes = new Vector();

    /** The boxes that show a memory byte, refreshed by update(). */
    private Vector byteBoxes = new Vector();

    ByteBox select;

    BitBox[] bits = new BitBox[8];

    ByteBox[] registers = new ByteBox[8];

    ACCBox acc;

    PSWBox psw;

    private DisplayBox pc = new DisplayBox(-1, "PC");

    /**
     * @param refresh runs after any edit, so that every view shows what memory kept
     */
    public RegisterPanel(final Cpu cpu, final Settings settings, Runnable refresh) {
        this.cpu = cpu;
        this.refresh = refresh;
        setLayout(new GridBagLayout());
        setBackground(Color.BLACK);
        // The select box only names a byte and writes no memory: a hidden box whose address -1
        // makes every write fail runs ByteBox's bit field refresh with this box as the selection.
        select = new ByteBox(-1, "Bits", cpu, settings, null, bits) {
            private ByteBox refresher = new ByteBox(-1, null, cpu, settings, this, bits);

            void updateMemory() {
                refresher.updateMemory();
                followSelection();
            }
        };
        select.setText(settings.getBitfieldByteAddressString());
        select.setTip("SFR name, R0-R7 or address");
        for (int i = 0; i < 8; i++) {
            registers[i] = addByteBox(new ByteBox(i, "R" + i, cpu, settings, select, bits));
            bits[i] = new BitBox(-1, String.valueOf(i), cpu, select, sizes.microBitFieldSmall);
        }
        psw = addByteBox(new PSWBox(cpu, settings, select, bits, registers));
        acc = addByteBox(new ACCBox(cpu, settings, select, bits, psw));
        pc.setDimension(sizes.microSixteenBitFieldSmall);
        pc.setTip("Program Counter");
        // Three columns of nine: A, B, PSW, SP, DPH, DPL, PC, SBUF, SCON | R0-R7 | timers, IE, IP, PCON.
        Box[] grid = new Box[27];
        grid[0] = acc;
        grid[2] = psw;
        grid[6] = pc;
        System.arraycopy(registers, 0, grid, 9, 8);
        for (int i = 0, s = 0; i < 27; i++) {
            if (grid[i] == null && i != 17) {
                grid[i] = addByteBox(new ByteBox(SFR_ADDRESSES[s], SFR_NAMES[s++], cpu, settings, select, bits));
            }
        }
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.insets = sizes.registerInsets;
        gbc.anchor = GridBagConstraints.EAST;
        for (int i = 0; i < 27; i++) {
            if (grid[i] != null) {
                gbc.gridx = i / 9;
                gbc.gridy = i % 9;
                add(grid[i], gbc);
                if (grid[i] == pc) {
                    boxes.add(pc);
                } else {
                    addBox((InputBox) grid[i]);
                }
            }
        }
        JPanel bitField = new JPanel(new GridBagLayout());
        bitField.setBackground(Color.BLACK);
        bitField.add(select);
        addBox(select);
        for (int i = 7; i >= 0; i--) {
            bitField.add(bits[i]);
            addBox(bits[i]);
        }
        gbc.gridx = 0;
        gbc.gridy = 9;
        gbc.gridwidth = 3;
        gbc.anchor = GridBagConstraints.CENTER;
        add(bitField, gbc);
        makeSmall(settings.isSmall());
    }

    private <T extends ByteBox> T addByteBox(T box) {
        box.setDimension(sizes.microEightBitFieldSmall);
        byteBoxes.add(box);
        return box;
    }

    /**
     * Listens after the box's own listener has written memory (invokeLater, as Swing tells the
     * last added listener first).
     */
    void addBox(InputBox box) {
        boxes.add(box);
        box.textField.addActionListener(e -> SwingUtilities.invokeLater(refresh));
        box.textField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                SwingUtilities.invokeLater(refresh);
            }
        });
    }

    /**
     * The bit boxes take the bit addresses of the byte ByteBox chose (named in the select box's
     * tool tip); -1 for a byte that is not bit addressable makes their writes fail.
     */
    private void followSelection() {
        int address = Text.parseNumericData(select.getToolTipText().substring(6));
        for (int i = 0; i < 8; i++) {
            bits[i].address = Memory.isBitAddressable(address) ? (address < 0x80 ? (address - 0x20) * 8 : address) + i : -1;
        }
    }

    public void update() {
        try {
            // R0-R7 follow the register bank chosen by PSW.
            for (int i = 0; i < 8; i++) {
                registers[i].address = cpu.memory.getRegisterAddress(i);
                registers[i].setTip("addr: " + Text.inHex(registers[i].address));
            }
            for (int i = 0; i < byteBoxes.size(); i++) {
                ByteBox box = (ByteBox) byteBoxes.elementAt(i);
                box.setData(cpu.memory.readByte(box.address));
                box.setEditable(cpu.running);
            }
        } catch (Exception ex) {
        }
        pc.setText(Text.inHex(cpu.getPc(), true, 4));
        select.updateMemory();
    }

    public void makeSmall(boolean small) {
        for (int i = 0; i < boxes.size(); i++) {
            ((Box) boxes.elementAt(i)).makeSmall(small);
        }
    }
}
