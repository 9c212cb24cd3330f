// Stand-in for the host: what the player wears.
package net.unethicalite.api.items;

import net.runelite.api.InventoryID;

public class Equipment
{
	public static boolean contains(int... ids)
	{
		return Items.count(InventoryID.EQUIPMENT, Items.ids(ids)) > 0;
	}
}
