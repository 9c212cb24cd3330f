// Stand-in for the host: an item in the inventory, equipment or bank.
package net.runelite.api;

import java.util.function.Predicate;

import net.unethicalite.client.Static;

public class Item
{
	private final int id;
	private final String name;
	private int quantity;
	private final Actions actions;

	public Item(int id, String name, int quantity, String... actions)
	{
		this.id = id;
		this.name = name;
		this.quantity = quantity;
		this.actions = new Actions(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public int getQuantity()
	{
		return quantity;
	}

	public void setQuantity(int quantity)
	{
		this.quantity = quantity;
	}

	public String[] getActions()
	{
		return actions.list().toArray(new String[0]);
	}

	public boolean hasAction(Predicate<String> filter)
	{
		return actions.find(filter) != null;
	}

	public void interact(String action)
	{
		actions.perform(action, name);
	}

	public void useOn(TileObject object)
	{
		// This only writes the use to the client log and sends no menu action, unlike the real
		// client's item use.
		Static.getClient().log("use " + name + " on " + object.getName());
	}

	public void useOn(NPC npc)
	{
		Static.getClient().log("use " + name + " on " + npc.getName());
	}
}
