/*
 * ANDs the byte at direct address operand0 with A and writes the result back to that address, so A
 * is unchanged.
 */
package lanranix.instructions.anl;

import lanranix.Memory;
import lanranix.Text;

public class AnlAddressA extends Anl {

	public AnlAddressA() {
		mneumonic = "ANL direct,A";
		size = 2;
	}

	public int execute(Memory ram, int pc) throws Exception {
		ram.writeByte(operand0, ram.readByteForLogicInstruction(operand0) & ram.readByte(Memory.A));
		return incrementPc(pc);
	}

	public void extractOperand0String(String line) throws Exception {
		// For "ANL 30H,A", removing "ANL" and then ",A" leaves "30H" as the operand text.
		line = line.replaceFirst("ANL", "").trim();
		line = line.replaceFirst(",A", "").trim();
		setOperand0String(line);
	}

	public String toString() {
		return "ANL " + Text.inHex(operand0, false) + "H,A";
	}

	public int getOpcode() {
		return 0x52;
	}

}
