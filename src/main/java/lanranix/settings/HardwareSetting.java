/*
 * Holds one serializable ID and setting pair, which HardwareSettings keeps in a list and updates
 * in place when the same ID is set again.
 */
package lanranix.settings;

import java.io.Serializable;

class HardwareSetting implements Serializable
{
	private String id;
	private String setting;

	HardwareSetting(String id, String setting)
	{
		this.id = id;
		this.setting = setting;
	}

	String getId()
	{
		return id;
	}

	/**
	 * Lookups compare IDs by exact equality after trimming and lowercasing the query, so a new ID
	 * must already be in that form to be found.
	 */
	void setId(String id)
	{
		this.id = id;
	}

	String getSetting()
	{
		return setting;
	}

	void setSetting(String setting)
	{
		this.setting = setting;
	}
}
