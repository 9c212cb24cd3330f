// Stand-in for the host: the NPCs of the world.
package net.unethicalite.api.entities;

import net.runelite.api.Actor;
import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs
{
	public static NPC getNearest(String name)
	{
		return Nearest.first(Static.getClient().getNpcs(), Actor::getWorldLocation, n -> Nearest.named(n.getName(), name));
	}
}
