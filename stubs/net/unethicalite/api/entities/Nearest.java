// Stand-in for the host: picks the entity nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Comparator;
import java.util.List;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

class Nearest
{
	static <T> List<T> sorted(List<T> entities, Function<T, WorldPoint> location, Predicate<T> filter)
	{
		WorldPoint player = Static.getClient().getLocalPlayer().getWorldLocation();
		return entities.stream().filter(filter)
			.sorted(Comparator.comparingInt(e -> location.apply(e).distanceTo(player)))
			.collect(Collectors.toList());
	}

	static <T> T first(List<T> entities, Function<T, WorldPoint> location, Predicate<T> filter)
	{
		return sorted(entities, location, filter).stream().findFirst().orElse(null);
	}

	// A null or empty name matches nothing.
	static boolean named(String name, String... names)
	{
		for (String wanted : names)
		{
			if (wanted != null && !wanted.isEmpty() && wanted.equals(name))
			{
				return true;
			}
		}
		return false;
	}
}
