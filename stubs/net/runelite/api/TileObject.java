// Stand-in for the host: an object in the scene, with its actions and the varbit that drives it.
package net.runelite.api;

import java.util.function.Predicate;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class TileObject
{
	private final int id;
	private final String name;
	private final WorldPoint worldLocation;
	private final Actions actions;
	private int varbitId = -1;

	public TileObject(int id, String name, WorldPoint worldLocation, String... actions)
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

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public int getVarbitId()
	{
		return varbitId;
	}

	public TileObject setVarbitId(int varbitId)
	{
		this.varbitId = varbitId;
		return this;
	}

	public boolean hasAction(String action)
	{
		return actions.find(action::equals) != null;
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.find(filter) != null;
	}

	public void interact(String action)
	{
		actions.perform(action, name);
	}

	public void interact(Predicate<String> filter)
	{
		actions.perform(actions.find(filter), name);
	}

	public void interact(int index)
	{
		if (index >= 0 && index < actions.list().size())
		{
			actions.perform(actions.list().get(index), name);
		}
	}

	public int distanceTo(Actor actor)
	{
		return worldLocation.distanceTo(actor.getWorldLocation());
	}

	public Point getCanvasLocation()
	{
		WorldPoint player = Static.getClient().getLocalPlayer().getWorldLocation();
		if (worldLocation.distanceTo(player) > 25)
		{
			return null;
		}
		// A flat 32-pixel grid centred on the player's tile replaces the client's perspective
		// projection, so a tile 2 east and 1 north of the player lands at (446, 219).
		return new Point(382 + 32 * (worldLocation.getX() - player.getX()), 251 - 32 * (worldLocation.getY() - player.getY()));
	}
}
