// Stand-in for the host: the objects of the scene.
package net.unethicalite.api.entities;

import java.util.function.Predicate;

import net.runelite.api.TileObject;
import net.unethicalite.client.Static;

public class TileObjects
{
	public static TileObject getNearest(Predicate<TileObject> filter)
	{
		return Nearest.first(Static.getClient().getObjects(), TileObject::getWorldLocation, filter);
	}

	public static TileObject getNearest(String... names)
	{
		return getNearest(o -> Nearest.named(o.getName(), names));
	}
}
