// Stand-in for the host: finds, counts and moves the items of a container.
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.unethicalite.client.Static;

class Items
{
	static List<Item> of(InventoryID id)
	{
		return Static.getClient().getItemContainer(id).items();
	}

	static Predicate<Item> ids(int... ids)
	{
		return item -> IntStream.of(ids).anyMatch(id -> id == item.getId());
	}

	// A null or empty name matches nothing.
	static Predicate<Item> names(String... names)
	{
		return item -> Stream.of(names).anyMatch(name -> name != null && !name.isEmpty() && name.equals(item.getName()));
	}

	static List<Item> all(InventoryID id, Predicate<Item> filter)
	{
		return of(id).stream().filter(filter).collect(Collectors.toList());
	}

	static int count(InventoryID id, Predicate<Item> filter)
	{
		return all(id, filter).stream().mapToInt(Item::getQuantity).sum();
	}

	// Moves up to amount of each matching item; the move is recorded in the log as "<verb> <id> x<amount>".
	static void move(InventoryID from, InventoryID to, Predicate<Item> filter, int amount, String verb)
	{
		for (Item item : all(from, filter))
		{
			int moved = Math.min(amount, item.getQuantity());
			item.setQuantity(item.getQuantity() - moved);
			if (item.getQuantity() == 0)
			{
				of(from).remove(item);
			}
			Item held = of(to).stream().filter(i -> i.getId() == item.getId()).findFirst().orElse(null);
			if (held != null)
			{
				held.setQuantity(held.getQuantity() + moved);
			}
			else
			{
				of(to).add(new Item(item.getId(), item.getName(), moved, item.getActions()));
			}
			Static.getClient().log(verb + " " + item.getId() + " x" + moved);
		}
	}
}
