package lanranix;

/**
 * Models timer 1 one step at a time. Its counts are kept in the data memory at 0x8B (low) and 0x8D
 * (high), and its control comes from 0x89 and the bits at 0x8E and 0x8F.
 */
public class Timer1 {

   private boolean t1;  // the pulse on t1 (P3.5) may be low or high
   
   private Memory dataMemory;
   
   Timer1(Memory dataMemory) {
      this.dataMemory = dataMemory;
      // Seed t1 from the pin so that the first counter step compares against the real level, not
      // the default false.
      updateT1();     
   }
   
   private void updateT1() {
      int pin = 0;
      try {
         pin = dataMemory.port3.getPortPins();
         pin = pin >> 5;
         pin = pin & 0x01;
      } catch (Exception ex) {
         // will not happen
      }
      t1 = (pin == 1); // low value at P3^5 means that the t1 pulse is currently low.
   }
   
   public int getMode() {
      int tmod = 0;
      try {
         tmod = dataMemory.readByte(0x89);
      } catch (Exception ex) {
         // will not happen
      }
      return (tmod >> 4) & 0x3;  // the mode for timer 1 is found in bits 5 & 4 of this byte;
   }

   public boolean isRunning() {
      // timer 1 is controlled by bit 6 of the TCON control register (at 0x88).
      int trBit = 0;
      try {
         trBit = dataMemory.getBit(0x8E);
      } catch (Exception ex) {
         // will not happen
      }
      return trBit == 1; 
   }
   
   private boolean getGateBit() {
      int gate = 0;
      try {
         gate = dataMemory.readByte(0x89);
         gate = gate >> 7;
         gate = gate & 1;
      } catch (Exception ex) {
         // will not happen
      }
      return gate == 1;
   }
   
   private boolean getInt1pin() {
      int int1 = 0;
      try {
         int1 = dataMemory.port3.getPortPins();
         int1 = int1 >> 3;
         int1 = int1 & 1;
      } catch (Exception ex) {
         // will not happen
      }
      return int1 == 1;
   }
   
   private boolean isCounter() {
      int timerCounter = 0;
      try {
         timerCounter = dataMemory.readByte(0x89);
         timerCounter = timerCounter >> 6;
         timerCounter = timerCounter & 1;
      } catch (Exception ex) {
         // will not happen
      }
      return timerCounter == 1;
   }
   
   public void step () {
      
      if (getMode() == 3) {
         return; // timer1 does nothing if mode is set to 3;
      }
      
      // read control bits
      boolean tr1 = false;
      boolean gate = false;
      boolean int1 = false;
      try {
         tr1 = dataMemory.getBit(0x8E) == 1;
         gate = getGateBit();
         int1 = getInt1pin();
      } catch (Exception ex) {
         // will not happen
      }

      if (!tr1 || (gate && !int1)) return;  // if "gate" is active by setting then Int1 must also be high
      
      // ignore this if t1 is zero and this is a counter;
      boolean prevT1 = t1;
      updateT1();
      if (isCounter()) {
         // if this is a counter, only step if t1 just went from high to low signalling an external count input
         if (!prevT1 || t1) {
            return;
         }
      }
      
      // add a clock cycle to the timing of Timer1
      int th1 = 0;
      int tl1 = 0;
      int lowByteOverflowValue = 256;
      boolean tf1 = false;
      try {
         th1 = dataMemory.readByte(0x8D);
         tl1 = dataMemory.readByte(0x8B);
      } catch (Exception ex) {
         // will not happen
      }
      
      if (getMode() == 0) {
         // In mode 0 the low byte counts to 32 only. The high byte then advances every 32 counts,
         // so the whole count wraps after 32 * 256 = 8192.
         lowByteOverflowValue = 32;
      } else {
         lowByteOverflowValue = 256;
      }

      tl1++;
      if (tl1 >= lowByteOverflowValue) {
         // if serial mode 1 or 3 generate a tick
         if (dataMemory.serial.getMode() == 1 || dataMemory.serial.getMode() == 3) {
            dataMemory.serial.pulseClock();
         }
         // end serial tick
         if (getMode() == 2) {
            // Mode 2 reloads the low byte from the high byte and leaves the high byte unchanged.
            tl1 = th1;
            tf1 = true;
         } else {
            tl1 = 0;
            th1++;
            if (th1 == 256) {
               th1 = 0;
               // While timer 0 is in mode 3, the count still wraps to zero but the overflow flag
               // is not raised here.
               if (dataMemory.timer0.getMode() != 3)
               tf1 = true;
            }
         }
      }
      
      try {
         dataMemory.writeByte(0x8D, th1);
         dataMemory.writeByte(0x8B, tl1);
         // The flag is only ever set here, never cleared.
         if (tf1) dataMemory.setBit(0x8F);
      } catch (Exception ex) {
         // will not happen
      }
      
      

      
   }
   
}
