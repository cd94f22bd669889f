package lanranix.settings;

import lanranix.TargetBoard;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is a simple class that reads and writes the HardwareSettings class to a
 * file.
 */
public class HardwareSettingsReaderWriter
{
	private String settingsFileName;
	private TargetBoard targetBoard;

	/**
	 * Constructs a HardwareSettingsReaderWriter object with a file name string and
	 * a target board. The fileName string is the name of the settings file where
	 * the settings are to be saved to (for later retrieval). The targetBoard is the
	 * board object from which the HardwareSettings class is to be retrieved
	 * (through a method of the TargetBoard class interface).
	 */
	public HardwareSettingsReaderWriter(String settingsFileName, TargetBoard targetBoard)
	{
		this.targetBoard = targetBoard;
		this.settingsFileName = settingsFileName;
	}

	/**
	 * Reads a HardwareSettings object from the settings file. Returns new, empty
	 * settings if the file cannot be read.
	 */
	public HardwareSettings readSettings()
	{
		FileInputStream fIn = null;
		ObjectInputStream oIn = null;
		HardwareSettings hardwareSettings;
		try
		{
			fIn = new FileInputStream(settingsFileName);
			oIn = new ObjectInputStream(fIn);
			// Any failure (missing file, wrong class or corrupt data) falls back to empty settings
			// instead of throwing.
			hardwareSettings = (HardwareSettings) oIn.readObject();
		}
		catch (Exception ex)
		{
			hardwareSettings = new HardwareSettings();
		}
		finally
		{
			try
			{
				// Either stream is still null if opening failed. Errors while closing are ignored.
				if (oIn != null)
				{
					oIn.close();
				}
				if (fIn != null)
				{
					fIn.close();
				}
			}
			catch (Exception e)
			{
			}
		}
		return hardwareSettings;
	}

	/**
	 * Gets the current hardware settings of the board (from the targetBoard object
	 * as passed in the constructor) as an HardwareSettings object and saves it to
	 * the settings file.
	 */
	public void writeSettings()
	{
		FileOutputStream fOut = null;
		ObjectOutputStream oOut = null;
		try
		{
			fOut = new FileOutputStream(settingsFileName);
			oOut = new ObjectOutputStream(fOut);
			// FileOutputStream empties the file when it is opened, so the old contents are
			// replaced.
			oOut.writeObject(targetBoard.getCurrentHardwareSettings());
		}
		catch (Exception ex)
		{
		}
		finally
		{
			// Failures while writing or closing are dropped, so writeSettings never throws an
			// Exception.
			try
			{
				oOut.flush();
				oOut.close();
			}
			catch (Exception e)
			{
			}
			// The file stream is closed on its own, so a failed object stream still releases it.
			try
			{
				fOut.close();
			}
			catch (Exception e)
			{
			}
		}
	}
}
