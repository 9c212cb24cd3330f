// Stand-in for the host: the local player.
package net.runelite.api;

public class Player extends Actor
{
	public Player(String name)
	{
		super(name);
	}
}
