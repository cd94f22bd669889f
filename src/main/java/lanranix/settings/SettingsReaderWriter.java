package lanranix.settings;

import lanranix.MainPanel;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * This is a simple class that reads and writes the Settings class to a file.
 */
public class SettingsReaderWriter
{
	private String settingsFileName;
	private MainPanel sim;

	/**
	 * Constructs a SettingsReaderWriter object with a MainPanel object and a target
	 * board title. The MainPanel object contains the basic settings that we want
	 * temporal storage of. The settings file name is derived from the target board
	 * title.
	 */
	public SettingsReaderWriter(MainPanel sim, String targetBoardTitle)
	{
		this.sim = sim;
		// A null title gives the default file name and an empty title a separate one. Otherwise
		// spaces are removed, e.g. "My Board" gives lanranix_MyBoardSettings.ser.
		if (targetBoardTitle == null)
		{
			settingsFileName = "lanranixSettings.ser";
		}
		else
		{
			if (targetBoardTitle.equals(""))
			{
				settingsFileName = "edsim51diSettings.ser";
			}
			else
			{
				settingsFileName = "lanranix_" + targetBoardTitle.replaceAll(" ", "") + "Settings.ser";
			}
		}
	}

	/**
	 * Reads the Settings object from the settings file. Returns new default
	 * settings if the file cannot be read.
	 */
	public Settings readSettings()
	{
		FileInputStream fIn = null;
		ObjectInputStream oIn = null;
		Settings settings;
		try
		{
			// Open the settings file for reading
			fIn = new FileInputStream(settingsFileName);
			oIn = new ObjectInputStream(fIn);
			// Any failure reading the file yields default Settings instead of an exception.
			settings = (Settings) oIn.readObject();
		}
		catch (Exception ex)
		{
			settings = new Settings();
		}
		finally
		{
			try
			{
				// Either stream is still null if opening failed.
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
		return settings;
	}

	/**
	 * Gets the current settings from the MainPanel object as a Settings object and
	 * saves it to the settings file.
	 */
	public void writeSettings()
	{
		FileOutputStream fOut = null;
		ObjectOutputStream oOut = null;
		try
		{
			fOut = new FileOutputStream(settingsFileName);
			oOut = new ObjectOutputStream(fOut);
			oOut.writeObject(sim.getSettings());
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
