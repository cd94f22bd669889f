package lanranix.settings;

import java.io.File;
import java.io.Serializable;

import javax.swing.filechooser.FileFilter;

/**
 * This is a simple class that stores some basic settings that are kept between
 * runs of the program.
 */
public class Settings implements Serializable
{
	/**
	 * All fields are saved with Java serialization by SettingsReaderWriter. Renaming, removing or
	 * retyping a field can make an existing file unreadable, and readSettings then returns these
	 * defaults.
	 */
	private int instructionBatchSize = 1; // The instruction batch size
	private boolean dataMemoryDisplayed = true; // Is the data memory displayed
	private int codeWindowStartAddress = 0; // The start address of the code window
	private String bitfieldByteAddressString = "PSW"; // The last byte address of the bit field
	/**
	 * This and lastFileFilterDesc stay null until the user picks a file, so callers must handle
	 * null.
	 */
	private String lastFilePath = null; // The last file path chosen
	private String lastFileFilterDesc = null; // The last file filter description that has been selected
	private boolean small = true; // GUI size

	private double systemFreq = 12.0; // The system frequency

	/**
	 * If the GUI small or big.
	 */
	public boolean isSmall()
	{
		return small;
	}

	/**
	 * Sets the GUI size.
	 */
	public void setSmall(boolean isSmall)
	{
		this.small = isSmall;
	}

	public double getSystemFreq()
	{
		return systemFreq;
	}

	public void setSystemFreq(double d)
	{
		systemFreq = d;
	}

	/**
	 * Gets the last file path that was chosen by the user.
	 */
	public String getLastFilePath()
	{
		return lastFilePath;
	}

	/**
	 * Gets the last file filter description that was chosen by the user.
	 */
	public String getLastFileFilterDesc()
	{
		return lastFileFilterDesc;
	}

	/**
	 * Sets the last file filter description that was chosen by the user. (Is just
	 * the description).
	 */
	public void setLastFileFilterDesc(FileFilter lastFileFilter)
	{
		// Only the description string is kept, so the serialized form holds no FileFilter object.
		// A null argument throws NullPointerException.
		this.lastFileFilterDesc = lastFileFilter.getDescription();
	}

	/**
	 * Sets the last file that was chosen by the user (is just the absolute file
	 * path).
	 */
	public void setLastFilePath(File lastFile)
	{
		// The absolute path is stored so the value does not depend on the working directory at the
		// next run. A null file throws NullPointerException.
		this.lastFilePath = lastFile.getAbsolutePath();
	}

	/**
	 * The last byte address that was selected in the bit field.
	 */
	public String getBitfieldByteAddressString()
	{
		return bitfieldByteAddressString;
	}

	/**
	 * Sets the last byte address that was selected in the bit field.
	 */
	public void setBitfieldByteAddressString(String bitfieldByteAddress)
	{
		this.bitfieldByteAddressString = bitfieldByteAddress;
	}

	/**
	 * Gets the start address of the current code window.
	 */
	public int getCodeWindowStartAddress()
	{
		return codeWindowStartAddress;
	}

	/**
	 * Sets the start address of the current code window.
	 */
	public void setCodeWindowStartAddress(int codeWindowStartAddress)
	{
		this.codeWindowStartAddress = codeWindowStartAddress;
	}

	/**
	 * Is the data memory displayed on the GUI?
	 */
	public boolean isDataMemoryDisplayed()
	{
		return dataMemoryDisplayed;
	}

	/**
	 * Sets whether the data memory is displayed.
	 */
	public void setDataMemoryDisplayed(boolean dataMemoryDisplayed)
	{
		this.dataMemoryDisplayed = dataMemoryDisplayed;
	}

	/**
	 * Gets the number of steps to execute at once (instruction batch size).
	 */
	public int getInstructionBatchSize()
	{
		return instructionBatchSize;
	}

	/**
	 * Sets the number of steps to execute at once (instruction batch size).
	 */
	public void setInstructionBatchSize(int instructionBatchSize)
	{
		this.instructionBatchSize = instructionBatchSize;
	}
}
