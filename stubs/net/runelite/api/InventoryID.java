// Stand-in for the host: the item containers of the player.
package net.runelite.api;

/**
 * These constants carry no numeric container id, unlike RuneLite's InventoryID.
 */
public enum InventoryID
{
	INVENTORY,
	EQUIPMENT,
	BANK
}
