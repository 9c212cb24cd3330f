// Stand-in for the host: whether the player can reach an object; the stand-in world has no walls, so any object on the player's plane.
package net.unethicalite.api.movement;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

public class Reachable
{
	public static boolean isInteractable(TileObject object)
	{
		return object != null && object.distanceTo(Players.getLocal()) != Integer.MAX_VALUE;
	}
}
