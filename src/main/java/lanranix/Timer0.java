/*
 * Advances timer 0 by one step, keeping its state in data memory: TMOD at 0x89, TL0 at 0x8A and
 * TH0 at 0x8C, with bits 0x8C, 0x8D, 0x8E and 0x8F read or set as TR0, TF0, TR1 and TF1. Only the
 * last T0 pin level lives in this object, for edge detection in counter mode. A register read that
 * throws leaves its default of zero or false.
 */
package lanranix;

/**
 * Emulates timer 0.
 */
public class Timer0{
    /**
     * Last read level of the T0 pin (P3.4)
     */
    private boolean t0;
    private Memory dataMemory;

    Timer0(Memory dataMemory){
        this.dataMemory = dataMemory;
        // Seeds t0 so that the first counter-mode step compares against the pin level at
        // construction.
        updateT0();
    }
    private void updateT0(){
        int pin = 0;
        try{
            pin = dataMemory.port3.getPortPins();
            // T0 is bit 4 of port 3's pins.
            pin = pin >> 4; 
            pin = pin & 1;
        }catch(Exception ex){}
        t0 = (pin == 1);
    }
    public int getMode(){
        int tmod = 0;
        try{
            tmod = dataMemory.readByte(0x89);
        }catch(Exception ex){}
        return tmod & 0x3;
    }
    public boolean isRunning(){
        int trBit = 0;
        try{
            trBit = dataMemory.getBit(0x8C);
        }catch(Exception ex){}
        return trBit == 1;
    }
    private boolean getGateBit(){
        int gate = 0;
        try{
            gate = dataMemory.readByte(0x89);
            gate = gate >> 3;
            gate = gate & 1;
        }catch(Exception ex){}
        return gate == 1;
    }
    private boolean getInt0pin(){
        int int0 = 0;
        try{
            int0 = dataMemory.port3.getPortPins();
            // INT0 is bit 2 of port 3's pins.
            int0 = int0 >> 2; 
            int0=  int0 & 1;
        }catch(Exception ex){}
        return int0 == 1;
    }
    private boolean isCounter(){
        int timerCounter = 0;
        try{
            timerCounter = dataMemory.readByte(0x89);
            timerCounter = timerCounter >> 2;
            timerCounter = timerCounter & 1;
        }catch(Exception ex){}
        return timerCounter == 1;
    }
    public void step(){
        boolean tr0 = false;
        boolean gate = false;
        boolean int0 = false;
        boolean th0Runs = false;
        try{
            tr0 = (dataMemory.getBit(0x8C) == 1);
            gate = getGateBit();
            int0 = getInt0pin();
            // In mode 3 TH0 is run by TR1 (0x8E) alone.
            th0Runs = getMode() == 3 && dataMemory.getBit(0x8E) == 1;
        }catch(Exception ex){}
        // TL0 counts only while TR0 is set and, when GATE is set, only while INT0 is high.
        boolean tl0Runs = tr0 && !(gate && !int0);
        // When neither half runs, t0 is not refreshed, so the next running step compares against
        // the level last seen before the stop.
        if (!tl0Runs && !th0Runs) return;
        boolean prevT0 = t0;
        updateT0();
        int th0 = 0;
        int tl0 = 0;
        int lowByteOverflowValue = 0x100;
        boolean tf0 = false;
        boolean tf1 = false;
        try{
            th0 = dataMemory.readByte(0x8C);
            tl0 = dataMemory.readByte(0x8A);
        }catch(Exception ex){}
        if (th0Runs){
            if (++th0 == 0x100){
                th0 = 0x00;
                tf1 = true;
            }
        }
        //In timer mode count every step; in counter mode count on a 1 to 0 transition (falling edge) of the T0 pin
        if (tl0Runs && (!isCounter() || (prevT0 && !t0))){
            // In mode 3, TL0 is a separate 8-bit counter that sets TF0 when it wraps.
            if (getMode() == 3){
                if (++tl0 == 0x100){
                    tl0 = 0x00;
                    tf0 = true;
                }
            }else{
                // Mode 0 carries from TL0 into TH0 at 0x20: with TL0 at 0x1F and TH0 at 0xFF, one
                // step wraps both to zero and sets TF0. Mode 1 carries at 0x100.
                if (getMode() == 0) lowByteOverflowValue = 0x20;
                else lowByteOverflowValue = 0x100;
                
                if (++tl0 >= lowByteOverflowValue){
                    // Mode 2 reloads TL0 from TH0 on overflow and sets TF0 without changing TH0.
                    if (getMode() == 2){
                        tl0 = th0;
                        tf0 = true;
                    }else{
                        tl0 = 0;
                        if (++th0 == 0x100){
                            th0 = 0x0;
                            tf0 = true;
                        }
                    }
                }
            }
        }
        try{
            // TH0 and TL0 are always written back, and the flags are only set here, never cleared.
            dataMemory.writeByte(0x8C,th0);
            dataMemory.writeByte(0x8A,tl0);
            if (tf0) dataMemory.setBit(0x8D);
            if (tf1) dataMemory.setBit(0x8F);
        }catch(Exception ex){}
    }
}
