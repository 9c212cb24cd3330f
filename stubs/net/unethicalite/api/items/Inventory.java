// Stand-in for the host: the player's inventory (28 slots, one slot per item stack).
package net.unethicalite.api.items;

import java.util.List;
import java.util.function.Predicate;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;

public class Inventory
{
	public static List<Item> getAll()
	{
		return getAll(item -> true);
	}

	public static List<Item> getAll(Predicate<Item> filter)
	{
		return Items.all(InventoryID.INVENTORY, filter);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return getAll(filter).stream().findFirst().orElse(null);
	}

	public static Item getFirst(int... ids)
	{
		return getFirst(Items.ids(ids));
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static boolean contains(int... ids)
	{
		return contains(Items.ids(ids));
	}

	public static boolean contains(String... names)
	{
		return contains(Items.names(names));
	}

	public static int getCount(int... ids)
	{
		return Items.count(InventoryID.INVENTORY, Items.ids(ids));
	}

	public static boolean isFull()
	{
		return Items.of(InventoryID.INVENTORY).size() >= 28;
	}
}
