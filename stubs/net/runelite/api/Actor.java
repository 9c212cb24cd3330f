// Stand-in for the host: a player or NPC standing in the world.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

/**
 * Unlike RuneLite's Actor interface, which reads the running client, this stub is a plain class
 * whose state is set by hand.
 */
public class Actor
{
	private final String name;
	private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
	private int animation = -1;
	private int animationFrame;
	private boolean moving;

	public Actor(String name)
	{
		this.name = name;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return worldLocation;
	}

	public void setWorldLocation(WorldPoint worldLocation)
	{
		this.worldLocation = worldLocation;
	}

	public int getAnimation()
	{
		return animation;
	}

	public void setAnimation(int animation)
	{
		this.animation = animation;
	}

	public int getAnimationFrame()
	{
		return animationFrame;
	}

	public void setAnimationFrame(int animationFrame)
	{
		this.animationFrame = animationFrame;
	}

	public boolean isAnimating()
	{
		return animation != -1;
	}

	public boolean isMoving()
	{
		return moving;
	}

	public void setMoving(boolean moving)
	{
		this.moving = moving;
	}

	public boolean isIdle()
	{
		return !moving && !isAnimating();
	}

	public int distanceTo(WorldPoint point)
	{
		return worldLocation.distanceTo(point);
	}
}
