/*
 * ANDs the byte at direct address operand0 with the immediate operand1 and stores the result back
 * at that address. The two extract methods split the source text at the comma and at the hash to
 * get each operand.
 */
package lanranix.instructions.anl;

import lanranix.Memory;
import lanranix.Text;

public class AnlAddressData extends Anl {

	public AnlAddressData() {
		mneumonic = "ANL direct,#";
		size = 3;
		cycles = 2;
	}

	public int execute(Memory ram, int pc) throws Exception {
		ram.writeByte(operand0, ram.readByteForLogicInstruction(operand0) & operand1);
		return incrementPc(pc);
	}

	public void extractOperand0String(String line) throws Exception {
		line = line.replaceFirst("ANL", "").trim();
		int commaIndex = line.indexOf(',');
		// With no comma the address text becomes empty.
		if (commaIndex == -1)
			line = "";
		else
			line = line.substring(0, commaIndex).trim();
		setOperand0String(line);
	}

	public void extractOperand1String(String line) throws Exception {
		// For "ANL 30H,#0FH", the text after the '#' gives "0FH" as the operand1 text.
		int hashIndex = line.indexOf('#');
		if (hashIndex == -1)
			line = "";
		else
			line = line.substring(hashIndex + 1).trim();
		setOperand1String(line);
	}

	public String toString() {
		return "ANL " + Text.inHex(operand0, false) + "H,#" + Text.inHex(operand1, false) + "H";
	}

	public int getOpcode() {
		return 0x53;
	}

}
