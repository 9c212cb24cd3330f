// Stand-in for the host: a tile of the game world.
package net.runelite.api.coords;

import net.runelite.api.Client;

public final class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	public int getRegionID()
	{
		return (x >> 6) << 8 | y >> 6;
	}

	// Tiles further than this or on another plane count as out of reach.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	// The loaded scene is the 104 by 104 tiles around the player.
	public boolean isInScene(Client client)
	{
		WorldPoint player = client.getLocalPlayer().getWorldLocation();
		// This centres the scene on the player, whereas RuneLite measures from the client's scene
		// base, so the two can disagree near the scene edge.
		return Math.abs(player.x - x) < 52 && Math.abs(player.y - y) < 52;
	}

	@Override
	public boolean equals(Object o)
	{
		if (!(o instanceof WorldPoint))
		{
			return false;
		}
		WorldPoint other = (WorldPoint) o;
		return other.x == x && other.y == y && other.plane == plane;
	}

	@Override
	public int hashCode()
	{
		return (x * 31 + y) * 31 + plane;
	}

	@Override
	public String toString()
	{
		return "WorldPoint(x=" + x + ", y=" + y + ", plane=" + plane + ")";
	}
}
