package lanranix.instructions.add;

import lanranix.Memory;
import lanranix.instructions.Instruction;

// Book References:
// 1. Intel MCS-51 Family Users Manual
// 2. Intel MCS-51 Product Guide

/**
 * Design Notes:
 * 
 * Carry Bit Protocol
 * 
 * If the Carry generated out of the Most Significant Bit, the carry bit is set, otherwise the carry bit is cleared.
 * [Reference 1. Appendix A]
 * 
 * Overflow Bit Protocol
 * 
 * If the Carry into the most Significant Bit and the carry out of the most Significant Bit differ, there is a signed overflow.
 * The overflow bit is set, otherwise it is cleared (not explanation given).
 * [Reference 1. Appendix A]
 * 
 * Auxiliary Carry Bit Protocol
 * 
 * AC bit is set if carry occurs from bit 3 to bit 4 otherwise it is cleared.
 * [Reference 1. Chapter 7]
 * 
 * The AP bit is not used internally but is provided for programmers to support BCD arithmethic. All instructions that affect the PSW
 * affect the AC bit, except the MOVE PSW instruction.
 * [Reference 1. Chapter 3]
 * 
 * Checking for an Carry Out of the Most Significant Bit
 * 
 * Given, A + B + C
 * 
 * Where; A is an unsigned number in the Accumulator (Register A); B is an unsigned number from one of the other isntructions; C is
 * a 1 or 0 depending on whether the carry is dependent [like ADDC], if it is independent [like ADD] then C=0.
 * 
 * The carry out of the Most Significant Bit of interest if when adding a three digit binary number, the third digit is bit 8 which
 * is a one digit number.
 * 
 * Two unsigned 8 bit numbers added yield a ninth bit, if the ninth bit is set the result is larger than 8 bits so there is a carry
 * int the most Significant Bit.
 * 
 * Checking for Overflow
 * 
 * the formula for calculating under/over flow for two's complement numbers cannot be used here because it does not take into account
 * the carry in for the addition [ADDC]. So the best bet is to convert 8 bit unsigned numbers to signed numbers and then see if
 * there is an overflow.
 * 
 * Pseudo Code: (S_A + S_B + CY) > 127 or < -128 => Overflow
 * 
 * Where; A and B are unsigned numbers; S_A and S_B are there signed counterparts.
 * 
 * Checking for Auxilliary Carry
 * 
 * Similar to the Carry Out Protocol except this time the carry out of bit 3 is of interest and the last digit being added is one
 * digit from the lower nibble.
 * 
 * Three unsigned number are summed. If the fourth bit of the result is set there is a carry over the fourth bit.
 * 
 * Pseudo Code: A + B + CY & 10H >> 4 = AC
 */

public class Add extends Instruction {

  public Add() {
    mneumonic = "ADD";
  }

  /**
   * Order matters: "#" is tested before the register forms, and any other text after "ADD A," is
   * taken as a direct address. Returns null when the text is neither ADD nor ADDC.
   */
  public Instruction getInstruction(String line) {
    if (line.startsWith("ADD A,")) {
      if (line.startsWith("ADD A,#"))
        return new AddAdata();
      // A length of exactly 8 fits "ADD A,Rn". The digit is turned into a number first but used
      // only when it is 0 to 7.
      if (line.length() == 8) {
        int registerNumber = line.charAt(7) - '0';
        if (line.startsWith("ADD A,R") && line.charAt(7) >= '0' && line.charAt(7) <= '7')
          return new AddAreg(registerNumber);
      }
      if (line.length() >= 9) {
        int registerNumber = line.charAt(8) - '0';
        // Only @R0 and @R1 give the indirect form. Any other text falls through to the
        // direct-address form below.
        if (line.equals("ADD A,@R0") || line.equals("ADD A,@R1"))
          return new AddAatReg(registerNumber);
      }
      return new AddAaddress();
    }

    // "ADDC A," does not match the "ADD A," prefix because its fourth character is 'C', so it
    // needs its own branch.
    if (line.startsWith("ADDC A,")) {
      if (line.startsWith("ADDC A,#"))
        return new AddcAdata();
      if (line.length() == 9) {
        int registerNumber = line.charAt(8) - '0';
        if (line.startsWith("ADDC A,R") && line.charAt(8) >= '0' && line.charAt(8) <= '7')
          return new AddcAreg(registerNumber);
      }

      if (line.length() >= 10) {
        int registerNumber = line.charAt(9) - '0';
        if (line.equals("ADDC A,@R0") || line.equals("ADDC A,@R1"))
          return new AddcAatReg(registerNumber);
      }

      return new AddcAaddress();
    }

    return null;

  }

  /**
   * Returns 0 as a placeholder; the subclasses do the actual execution.
   */
  public int execute(Memory ram, int pc) throws Exception {
    return 0;
  }

  /**
   * -1 marks this as a dispatcher with no encoding of its own.
   */
  public int getOpcode() {
    return -1;
  }

  /**
   * data is expected in 0..255 and carry is 0 or 1. Sets CY, OV and AC. Example: A=7FH, data=01H,
   * carry=0 gives A=80H, CY=0, OV=1 (127+1=128) and AC=1 (0FH+1=16).
   */
  public void addToA(Memory ram, int data, int carry) throws Exception {
    
    int a = ram.readByte(Memory.A);
    
    //  Checking for an Carry Out of the Most Significant Bit

    int result = a + data + carry;
    
    // The largest sum is 255+255+1=511, so subtracting 256 once always brings it back to 8 bits.
    if (result > 255) {  // 8 bits
      result -= 256;
      ram.setBit(Memory.PSW_C);
    } else {
      ram.clearBit(Memory.PSW_C);
    }

    // A is written before the OV and AC checks, which is fine because those checks use the saved
    // value a.
    ram.writeByte(Memory.A, result);
    
    //  Checking for Overflow

    int signedResult = ram.toSignedNumber(a) + ram.toSignedNumber(data) + carry;

    // Example: 80H+FFH = -128 + -1 = -129, which is below -128, so OV is set.
    if (signedResult > 127 || signedResult < -128) {
      ram.setBit(Memory.PSW_OV);
    } else {
      ram.clearBit(Memory.PSW_OV);
    }
    
    //  Checking for Auxilliary Carry

    int aLowNibble = a & 0x0f;
    int dataLowNibble = data & 0x0f;
    // Checks the carry out of bit 3. Example: 08H+08H gives 8+8=16, so AC is set.
    if ((aLowNibble + dataLowNibble + carry) > 15) {
      ram.setBit(Memory.PSW_AC);
    } else {
      ram.clearBit(Memory.PSW_AC);
    }

  }

  /**
   * CY is read before addToA overwrites it, so the old carry is the one added in.
   */
  public void addToAPlusC(Memory ram, int data) throws Exception {
  	int carry = ram.getBit(Memory.PSW_C);
  	addToA(ram, data, carry);
  }

}
