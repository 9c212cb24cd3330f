// Stand-in for the host: posted when an item container changes.
package net.runelite.api.events;

import net.runelite.api.ItemContainer;

public class ItemContainerChanged
{
	private final ItemContainer itemContainer;

	public ItemContainerChanged(ItemContainer itemContainer)
	{
		this.itemContainer = itemContainer;
	}

	public ItemContainer getItemContainer()
	{
		return itemContainer;
	}
}
