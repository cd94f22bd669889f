package lanranix;

/**
 * The 8051's serial port, transmit side. Writing SBUF starts a transmission; when its last bit is
 * out, TI is set. Modes 1 and 3 are clocked by Timer 1's overflows, modes 0 and 2 by machine
 * cycles.
 */
public class SerialPort {
    private static final int SCON = 0x98;
    private static final int PCON = 0x87;
    private static final int TI = 0x99;

    private Memory memory;
    private int transmitBuffer = 0;
    private int receiveBuffer = 0;
    private boolean transmitting = false;
    private int bitsLeft = 0;
    /**
     * Timer 1 overflows in modes 1 and 3, oscillator periods in mode 2, since the last bit went out.
     */
    private int count = 0;

    SerialPort(Memory memory) {
        this.memory = memory;
    }

    void reset() {
        transmitBuffer = 0;
        receiveBuffer = 0;
        transmitting = false;
    }

    /**
     * SCON's SM0:SM1.
     */
    public int getMode() {
        try {
            return (memory.readByte(SCON) >> 6) & 3;
        } catch (Exception ex) {
            return 0;
        }
    }

    private boolean isSmodSet() {
        try {
            return (memory.readByte(PCON) & 0x80) != 0;
        } catch (Exception ex) {
            return false;
        }
    }

    void transmit(int data) {
        transmitBuffer = data;
        transmitting = true;
        count = 0;
        int mode = getMode();
        // Mode 0: 8 data bits. Mode 1: start, 8 data, stop. Modes 2 and 3: start, 9 data, stop.
        if (mode == 0) bitsLeft = 8;
        else if (mode == 1) bitsLeft = 10;
        else bitsLeft = 11;
    }

    int getTransmitBuffer() {
        return transmitBuffer;
    }

    int getReceiveBuffer() {
        return receiveBuffer;
    }

    /**
     * A Timer 1 overflow: a bit every 16 with SMOD set, else every 32.
     */
    public void pulseClock() {
        if (!transmitting) return;
        if (++count >= (isSmodSet() ? 16 : 32)) {
            count = 0;
            shiftBit();
        }
    }

    /**
     * A machine cycle: mode 0 sends a bit each cycle, mode 2 one every 64 oscillator periods (32
     * with SMOD).
     */
    public void machineCycle() {
        if (!transmitting) return;
        int mode = getMode();
        if (mode == 0) {
            shiftBit();
        } else if (mode == 2) {
            count += 12;
            int periods = isSmodSet() ? 32 : 64;
            if (count >= periods) {
                count -= periods;
                shiftBit();
            }
        }
    }

    private void shiftBit() {
        if (--bitsLeft > 0) return;
        transmitting = false;
        try {
            memory.setBit(TI);
        } catch (Exception ex) {
        }
    }
}
