// Stand-in for the host: a non-player character of the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

public class NPC extends Actor
{
	private final int id;
	private final Actions actions;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		super(name);
		this.id = id;
		this.actions = new Actions(actions);
		setWorldLocation(location);
	}

	public int getId()
	{
		return id;
	}

	public void interact(String action)
	{
		actions.perform(action, getName());
	}
}
