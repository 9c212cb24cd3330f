// Stand-in for the host: an item container (inventory, equipment or bank) of the world.
package net.runelite.api;

import java.util.ArrayList;
import java.util.List;

public class ItemContainer
{
	private final InventoryID id;
	private final List<Item> items = new ArrayList<>();

	public ItemContainer(InventoryID id)
	{
		this.id = id;
	}

	public InventoryID getId()
	{
		return id;
	}

	/**
	 * This hands out the backing list itself, where RuneLite's ItemContainer gives an Item array
	 * from getItems.
	 */
	public List<Item> items()
	{
		return items;
	}

	public ItemContainer add(Item item)
	{
		items.add(item);
		return this;
	}
}
