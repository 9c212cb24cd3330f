// Stand-in for the host: an item lying on the ground.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class TileItem
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final Actions actions;

	public TileItem(int id, String name, WorldPoint worldLocation, String... actions)
	{
		this.id = id;
		this.name = name;
		this.worldLocation = worldLocation;
		this.actions = new Actions(actions);
	}

	public int getId()
	{
		return id;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	/**
	 * Only logs the action, where the real client sends a menu click.
	 */
	public void interact(String action)
	{
		actions.perform(action, name);
	}
}
