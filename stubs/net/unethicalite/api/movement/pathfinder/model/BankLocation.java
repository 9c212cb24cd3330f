// Stand-in for the host: the banks a walk can head for.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Comparator;
import java.util.stream.Stream;

import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;

/**
 * This stub lists only four banks, far fewer than unethicalite's enum, so getNearestCommon chooses
 * among these alone.
 */
public enum BankLocation
{
	FALADOR_EAST_BANK(new WorldArea(3009, 3353, 10, 6, 0)),
	CATHERBY_BANK(new WorldArea(2806, 3438, 7, 4, 0)),
	ARDOUGNE_SOUTH_BANK(new WorldArea(2649, 3280, 7, 8, 0)),
	FOSSIL_ISLAND_BANK(new WorldArea(3736, 3802, 6, 5, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearestCommon()
	{
		WorldPoint player = Players.getLocal().getWorldLocation();
		return Stream.of(values()).min(Comparator.comparingInt(b -> b.area.getCenter().distanceTo(player))).orElse(null);
	}
}
