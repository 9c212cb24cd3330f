// Stand-in for the host: walking and running. A walk moves the player to its destination at once.
package net.unethicalite.api.movement;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.client.Static;

public class Movement
{
	public static int getRunEnergy()
	{
		return Static.getClient().getEnergy();
	}

	public static boolean isRunEnabled()
	{
		return Static.getClient().isRunEnabled();
	}

	public static void toggleRun()
	{
		Client client = Static.getClient();
		client.setRunEnabled(!client.isRunEnabled());
		client.log("toggle run " + (client.isRunEnabled() ? "on" : "off"));
	}

	// True when the player stands still, so that a new click takes effect.
	public static boolean shouldWalk()
	{
		return !Static.getClient().getLocalPlayer().isMoving();
	}

	public static void walkTo(WorldPoint destination)
	{
		Client client = Static.getClient();
		client.log("walk to " + destination.getX() + ", " + destination.getY() + ", " + destination.getPlane());
		client.getLocalPlayer().setWorldLocation(destination);
	}

	public static void walkTo(WorldArea area)
	{
		walkTo(area.getCenter());
	}

	public static void walkTo(BankLocation bank)
	{
		walkTo(bank.getArea());
	}
}
