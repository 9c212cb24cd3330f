// Stand-in for the host: the items lying on the ground.
package net.unethicalite.api.entities;

import java.util.List;
import java.util.stream.IntStream;

import net.runelite.api.TileItem;
import net.unethicalite.client.Static;

public class TileItems
{
	public static List<TileItem> getAll(int... ids)
	{
		return Nearest.sorted(Static.getClient().getGroundItems(), TileItem::getWorldLocation,
			i -> IntStream.of(ids).anyMatch(id -> id == i.getId()));
	}

	public static TileItem getNearest(int... ids)
	{
		return getAll(ids).stream().findFirst().orElse(null);
	}
}
