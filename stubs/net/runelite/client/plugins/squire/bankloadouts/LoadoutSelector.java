// Stand-in for the host: the config value that selects one of the saved bank loadouts by name.
package net.runelite.client.plugins.squire.bankloadouts;

import net.runelite.client.plugins.squire.BankLoadouts;

public class LoadoutSelector
{
	private final String selected;

	public LoadoutSelector(String selected)
	{
		this.selected = selected;
	}

	public String getSelected()
	{
		return selected;
	}

	public <T> T selected(Class<T> type)
	{
		return type.cast(BankLoadouts.get(selected));
	}
}
