// Stand-in for the host: the bank. It opens when a bank booth or chest stands within reach of the player.
package net.unethicalite.api.items;

import java.util.function.Predicate;

import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.client.Static;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Static.getClient().isBankOpen();
	}

	public static boolean open()
	{
		TileObject bank = TileObjects.getNearest(o -> o.hasAction("Bank"));
		if (bank == null || bank.distanceTo(Players.getLocal()) > 15)
		{
			return false;
		}
		bank.interact("Bank");
		Static.getClient().setBankOpen(true);
		return true;
	}

	public static boolean contains(int... ids)
	{
		return getCount(true, ids) > 0;
	}

	/**
	 * The stacks argument is ignored here and quantities are always summed, while in unethicalite
	 * false counts matching slots instead.
	 */
	public static int getCount(boolean stacks, int... ids)
	{
		return Items.count(InventoryID.BANK, Items.ids(ids));
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(Items.ids(id), amount, mode);
	}

	/**
	 * The mode is ignored, and this stub's enum has only ITEM, so noted withdrawals are not
	 * possible.
	 */
	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Items.move(InventoryID.BANK, InventoryID.INVENTORY, filter, amount, "withdraw");
	}

	public static void withdrawAll(int id, WithdrawMode mode)
	{
		withdraw(id, Integer.MAX_VALUE, mode);
	}

	public static void withdrawAll(Predicate<Item> filter, WithdrawMode mode)
	{
		withdraw(filter, Integer.MAX_VALUE, mode);
	}

	public static void depositAll(Predicate<Item> filter)
	{
		Items.move(InventoryID.INVENTORY, InventoryID.BANK, filter, Integer.MAX_VALUE, "deposit");
	}

	public static void depositAll(int... ids)
	{
		depositAll(Items.ids(ids));
	}

	public static void depositAll(String... names)
	{
		depositAll(Items.names(names));
	}
}
