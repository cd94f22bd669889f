package lanranix;

import lanranix.exceptions.AddressAccessException;
import lanranix.exceptions.BitAddressAccessException;
import lanranix.instructions.CodeByte;
import lanranix.ports.Port;

/**
 * The 8051's memories: 256 directly addressed bytes (00-7F internal RAM, 80-FF the SFRs), the
 * ports, the serial port, 64K of code memory and 64K of external data memory. Also keeps the
 * interrupt state that RETI and the Cpu share.
 */
public class Memory {
    public static final int A = 0xE0;
    public static final int PSW_C = 0xD7;
    public static final int PSW_AC = 0xD6;
    public static final int PSW_OV = 0xD2;

    private static final int PSW = 0xD0;
    private static final int SBUF = 0x99;

    public Port port0 = new Port();
    public Port port1 = new Port();
    public Port port2 = new Port();
    public Port port3 = new Port();
    public SerialPort serial = new SerialPort(this);
    // The timers read port 3 when they are built, so they come after the ports.
    public Timer0 timer0 = new Timer0(this);
    public Timer1 timer1 = new Timer1(this);

    private int[] data = new int[256];
    private CodeByte[] codeMemory = new CodeByte[0x10000];
    private int[] externalMemory = new int[0x10000];

    private int interruptLevel = -1;
    private boolean isrNested = false;
    private boolean retiJustExecuted = false;

    public Memory() {
        reset();
    }

    /**
     * The SFRs take the values the Intel manual gives for reset: SP=07, P0-P3=FF, the rest 0.
     * Internal RAM is cleared too; code and external memory are kept.
     */
    public void reset() {
        for (int i = 0; i < 256; i++) data[i] = 0;
        data[0x81] = 0x07;
        for (int i = 0; i < 4; i++) getPort(i).setLatch(0xFF);
        serial.reset();
        interruptLevel = -1;
        isrNested = false;
        retiJustExecuted = false;
    }

    /**
     * Ports read their pins, SBUF reads the receive buffer, PSW's P bit is the parity of A.
     */
    public int readByte(int address) throws AddressAccessException {
        if (address < 0 || address > 255) throw new AddressAccessException(address);
        Port port = getPortAt(address);
        if (port != null) return port.getPortPins();
        if (address == SBUF) return serial.getReceiveBuffer();
        if (address == PSW) return (data[PSW] & 0xFE) | Integer.bitCount(data[A]) % 2;
        return data[address];
    }

    /**
     * Read-modify-write instructions read a port's latch, not its pins.
     */
    public int readByteForLogicInstruction(int address) throws AddressAccessException {
        Port port = getPortAt(address);
        if (port != null) return port.getLatch();
        return readByte(address);
    }

    /**
     * Ports take the data into their latch; writing SBUF starts a transmission.
     */
    public void writeByte(int address, int data) throws AddressAccessException {
        if (address < 0 || address > 255 || data < 0 || data > 255) throw new AddressAccessException(address, data);
        Port port = getPortAt(address);
        if (port != null) port.setLatch(data);
        else if (address == SBUF) serial.transmit(data);
        else this.data[address] = data;
    }

    public int getBit(int bitAddress) throws BitAddressAccessException {
        int byteAddress = getByteAddressOfBit(bitAddress);
        try {
            return (readByte(byteAddress) >> (bitAddress & 7)) & 1;
        } catch (AddressAccessException ex) {
            throw new BitAddressAccessException(bitAddress);
        }
    }

    public void setBit(int bitAddress) throws BitAddressAccessException {
        writeBit(bitAddress, 1);
    }

    public void clearBit(int bitAddress) throws BitAddressAccessException {
        writeBit(bitAddress, 0);
    }

    public void invertBit(int bitAddress) throws BitAddressAccessException {
        int byteAddress = getByteAddressOfBit(bitAddress);
        try {
            writeBit(bitAddress, ((readByteForLogicInstruction(byteAddress) >> (bitAddress & 7)) & 1) ^ 1);
        } catch (AddressAccessException ex) {
            throw new BitAddressAccessException(bitAddress);
        }
    }

    // Bit writes are read-modify-write: a port bit is changed in its latch.
    private void writeBit(int bitAddress, int value) throws BitAddressAccessException {
        int byteAddress = getByteAddressOfBit(bitAddress);
        int mask = 1 << (bitAddress & 7);
        try {
            int b = readByteForLogicInstruction(byteAddress);
            writeByte(byteAddress, value == 1 ? b | mask : b & ~mask);
        } catch (AddressAccessException ex) {
            throw new BitAddressAccessException(bitAddress, value);
        }
    }

    /**
     * Bits 00-7F are the bits of bytes 20-2F; bits 80-FF belong to the SFRs at multiples of 8.
     */
    private int getByteAddressOfBit(int bitAddress) throws BitAddressAccessException {
        if (bitAddress < 0 || bitAddress > 255) throw new BitAddressAccessException(bitAddress);
        if (bitAddress < 0x80) return 0x20 + (bitAddress >> 3);
        return bitAddress & 0xF8;
    }

    public static boolean isBitAddressable(int address) {
        return (address >= 0x20 && address <= 0x2F) || (address >= 0x80 && address <= 0xFF && address % 8 == 0);
    }

    // The register bank is chosen by PSW's RS1:RS0.
    public int getRegisterAddress(int registerNumber) throws AddressAccessException {
        if (registerNumber < 0 || registerNumber > 7) throw new AddressAccessException(registerNumber);
        return (data[PSW] & 0x18) + registerNumber;
    }

    public int readRegister(int registerNumber) throws AddressAccessException {
        return readByte(getRegisterAddress(registerNumber));
    }

    public void writeRegister(int registerNumber, int data) throws AddressAccessException {
        writeByte(getRegisterAddress(registerNumber), data);
    }

    /**
     * "R0".."R7" for an address in the current bank, else null.
     */
    public String getRegisterName(int address) {
        int bankStart = data[PSW] & 0x18;
        if (address >= bankStart && address < bankStart + 8) return "R" + (address - bankStart);
        return null;
    }

    public int toSignedNumber(int data) {
        if (data > 127) return data - 256;
        return data;
    }

    public Port getPort(int portNumber) {
        switch (portNumber) {
        case 0:
            return port0;
        case 1:
            return port1;
        case 2:
            return port2;
        default:
            return port3;
        }
    }

    private Port getPortAt(int address) {
        if (address == 0x80 || address == 0x90 || address == 0xA0 || address == 0xB0) return getPort((address - 0x80) >> 4);
        return null;
    }

    public int readPortLatch(int portNumber, int pinNumber) throws BitAddressAccessException {
        if (portNumber < 0 || portNumber > 3 || pinNumber < 0 || pinNumber > 7) throw new BitAddressAccessException(0x80 + (portNumber << 4) + pinNumber);
        return (getPort(portNumber).getLatch() >> pinNumber) & 1;
    }

    public int readPortLatches(int byteAddress) {
        Port port = getPortAt(byteAddress);
        if (port == null) return 0;
        return port.getLatch();
    }

    public int readSbufWriteOnly() {
        return serial.getTransmitBuffer();
    }

    public CodeByte getCodeByte(int address) {
        return codeMemory[address & 0xFFFF];
    }

    public void setCodeByte(int address, CodeByte codeByte) {
        codeMemory[address & 0xFFFF] = codeByte;
    }

    /**
     * Empty code memory reads 0.
     */
    public int readCodeByte(int address) {
        CodeByte codeByte = codeMemory[address & 0xFFFF];
        if (codeByte == null) return 0;
        return codeByte.getValue();
    }

    public void clearCodeMemory() {
        codeMemory = new CodeByte[0x10000];
    }

    public int readExternalByte(int address) {
        return externalMemory[address & 0xFFFF];
    }

    public void writeExternalByte(int address, int data) {
        externalMemory[address & 0xFFFF] = data & 0xFF;
    }

    public int getInterruptLevel() {
        return interruptLevel;
    }

    public void setInterruptLevel(int interruptLevel) {
        this.interruptLevel = interruptLevel;
    }

    public boolean isIsrNested() {
        return isrNested;
    }

    public void setIsrNested(boolean isrNested) {
        this.isrNested = isrNested;
    }

    public boolean isRetiJustExecuted() {
        return retiJustExecuted;
    }

    public void setRetiJustExecuted(boolean retiJustExecuted) {
        this.retiJustExecuted = retiJustExecuted;
    }
}
