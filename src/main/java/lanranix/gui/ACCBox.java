package lanranix.gui;

import lanranix.Cpu;
import lanranix.Memory;
import lanranix.settings.Settings;

/**
 * Accumulator specific input box.
 * 
 * The byte box class is an input box where values can be entered and checked.
 * This subclass handles the writing of the accumulator value to the
 * appropriate SFR. The pswInputBox is refreshed afterwards so that it shows
 * the current PSW value.
 * 
 */
public class ACCBox extends ByteBox {
    private PSWBox pswInputBox;

    public ACCBox(Cpu cpu, Settings settings,
            ByteBox bitfieldByteAddress, BitBox[] bitfieldInputBoxes, PSWBox pswInputBox) {
        super(Memory.A, "ACC", cpu, settings, bitfieldByteAddress, bitfieldInputBoxes);
        this.pswInputBox = pswInputBox;
    }

    void updateMemory() {
        super.updateMemory(); // Standard updating of memory address and update of bit fields.

        try {
            // PSW is re-read after the write so its box matches memory; a failed read is ignored
            // and leaves the old PSW text.
            pswInputBox.setData(cpu.memory.readByte(pswInputBox.address));
        } catch (Exception ex) {
        }
    }
}
