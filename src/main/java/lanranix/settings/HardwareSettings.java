package lanranix.settings;

import java.io.Serializable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * <p>
 * This class is used to store the hardware settings of the board as ID -
 * SETTING pairs.
 * </p>
 * <p>
 * The HardwareSettings object uses a Vector to store the ID - SETTING pairs.
 * Setting an ID that already exists overwrites the previous setting associated
 * with that ID. The matching of the IDs is case insensitive (they are trimmed
 * and converted to lowercase).
 * </p>
 */
public class HardwareSettings implements Serializable
{
	/**
	 * Created on the first set, so null means no setting has ever been stored.
	 */
	private Vector hardwareSettings = null;

	/**
	 * Sets the SETTING given an ID. If the ID already exists, its setting is
	 * replaced.
	 * 
	 * @param id      The ID of the setting
	 * @param setting The actual SETTING
	 */
	public void setHardWareSetting(String id, String setting)
	{
		// Normalising makes " Port1 " and "port1" the same key. A null id throws
		// NullPointerException.
		id = id.trim().toLowerCase();
		if (hardwareSettings == null)
		{
			hardwareSettings = new Vector<>();
		}
		// The linear search keeps at most one entry per id. A match is updated in place and keeps
		// its position.
		for (int i = 0; i < hardwareSettings.size(); i++)
		{
			HardwareSetting hs = (HardwareSetting) hardwareSettings.elementAt(i);
			if (hs.getId().equals(id))
			{
				hs.setSetting(setting);
				return;
			}
		}
		HardwareSetting hs = new HardwareSetting(id, setting);
		hardwareSettings.add(hs);
	}

	/**
	 * Retrieves the SETTING associated with the given ID.
	 * 
	 * @return Returns null if the ID has no match.
	 */
	public String getHardwareSetting(String id)
	{
		// Must normalise exactly as setHardWareSetting does, or lookups miss.
		id = id.trim().toLowerCase();
		if (hardwareSettings == null)
		{
			return null;
		}
		for (int i = 0; i < hardwareSettings.size(); i++)
		{
			HardwareSetting hs = (HardwareSetting) hardwareSettings.elementAt(i);
			if (hs.getId().equals(id))
			{
				return hs.getSetting();
			}
		}
		return null;
	}

	/**
	 * Parses the port mapping from the setting with the given ID. The setting is
	 * expected to be a comma separated list of numbers.
	 * 
	 * @return Returns the values of the setting as an array of doubles, or null if
	 *         the ID has no match or a value is not a number.
	 */
	public double[] parsePortMapping(String id)
	{
		String s = getHardwareSetting(id);
		if (s == null)
		{
			return null;
		}
		try
		{
			// Empty fields are skipped, so "1,,2.5" gives {1.0, 2.5}. An empty setting gives a
			// zero-length array, not null.
			StringTokenizer st = new StringTokenizer(s, ",");
			double[] values = new double[st.countTokens()];
			for (int i = 0; i < values.length; i++)
			{
				values[i] = Double.parseDouble(st.nextToken());
			}
			return values;
		}
		catch (NumberFormatException ex)
		{
			return null;
		}
	}
}
