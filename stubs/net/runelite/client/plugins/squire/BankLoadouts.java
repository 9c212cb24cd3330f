// Stand-in for the host: the saved bank loadouts, and their withdrawal from the open bank.
package net.runelite.client.plugins.squire;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

public class BankLoadouts
{
	private static final Map<String, BankLoadout> LOADOUTS = new HashMap<>();

	public static void save(BankLoadout loadout)
	{
		LOADOUTS.put(loadout.getName(), loadout);
	}

	public static BankLoadout get(String name)
	{
		return LOADOUTS.get(name);
	}

	// Withdraws each slot of the loadout that the inventory lacks; completes with whether all are carried now.
	public static CompletableFuture<Boolean> withdraw(BankLoadout loadout, boolean depositFirst)
	{
		Map<Integer, Integer> wanted = new HashMap<>();
		for (int id : loadout.getInventorySetup().getIds())
		{
			if (id != -1)
			{
				wanted.merge(id, 1, Integer::sum);
			}
		}
		boolean complete = true;
		for (Map.Entry<Integer, Integer> entry : wanted.entrySet())
		{
			int missing = entry.getValue() - Inventory.getCount(entry.getKey());
			if (missing > 0)
			{
				Bank.withdraw(entry.getKey(), missing, Bank.WithdrawMode.ITEM);
				complete &= Inventory.getCount(entry.getKey()) >= entry.getValue();
			}
		}
		return CompletableFuture.completedFuture(complete);
	}
}
