/*
 * Withdraws the configured bank loadout while the farmer reports it is running. Each call compares
 * the inventory with the loadout's inventory setup. Once nothing is short, it clears the running
 * flag and returns false. Otherwise it opens or walks to a bank and starts an asynchronous loadout
 * withdrawal. The pending future, the tick it started and the chosen bank are kept in fields
 * across calls, so a withdrawal is started once and restarted only when more than 60 ticks pass.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.inventory.InventorySetup;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(
		name = "Banking before doing a run",
		priority = 10_000,
		blocking = true
)
public class PreRunBankTask extends Task {
	/**
	 * Decoded at class load; when the selected loadout name equals it, the task does nothing.
	 */
	private static final String SKIPPED_LOADOUT = decrypt("/lJ7+EVT9tQ=", "KmvQA");

	private final SquireFarmerConfig config;
	private final SquireFarmer farmer;
	private final Client client;
	/**
	 * The nearest common bank, chosen on first need and reused on later calls.
	 */
	private BankLocation bankLocation;
	private CompletableFuture<Boolean> withdrawFuture;
	private int lastWithdrawTick;

	@Inject
	public PreRunBankTask(
			SquireFarmer farmer,
			SquireFarmerConfig config,
			Client client
	) {
		this.farmer = farmer;
		this.config = config;
		this.client = client;
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String data, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5")
					.digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	protected boolean hasMissingLoadoutItems() {
		BankLoadout loadout = config.bankLoadout().selected(BankLoadout.class);
		InventorySetup inventorySetup = loadout.getInventorySetup();

		// Counts the slots per id, e.g. ids {A, A, -1} give A→2 and -1→1; the -1 key is skipped
		// below.
		Map<Integer, Integer> items = new HashMap<>();
		int[] ids = inventorySetup.getIds();
		for (int i = 0, idsLength = ids.length; i < idsLength; i++) {
			int id = ids[i];
			int quantity = items.getOrDefault(id, 0);
			items.put(id, quantity + 1);
		}

		for (int id : items.keySet()) {
			if (id == -1) {
				continue;
			}

			int expected = items.get(id);

			// True as soon as any id has fewer in the inventory than it has slots in the setup.
			if (Inventory.getCount(id) < expected) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean run() {
		if (!farmer.isRunning()) {
			return false;
		}

		String selectedLoadout = config.bankLoadout().getSelected();
		if (selectedLoadout == null || selectedLoadout.equals(SKIPPED_LOADOUT)) {
			return false;
		}

		BankLoadout bankLoadout = config.bankLoadout().selected(BankLoadout.class);

		// Clearing the running flag makes the next call return false at the first check.
		if (!hasMissingLoadoutItems()) {
			// Inventory already holds everything the loadout needs.
			farmer.setRunning(false);
			return false;
		}

		if (!Bank.isOpen()) {
			if (!Bank.open()) {
				if (bankLocation == null) {
					bankLocation = BankLocation.getNearestCommon();
				}
				Movement.walkTo(bankLocation.getArea());
			}

			return true;
		}

		int currTick = client.getTickCount();
		int delta = currTick - lastWithdrawTick;
		// Drops a future older than 60 ticks so a stalled withdrawal is started again;
		// lastWithdrawTick starts at 0, so the first call just starts one.
		if (delta > 60) {
			withdrawFuture = null;
		}
		if (withdrawFuture == null) {
			withdrawFuture = BankLoadouts.withdraw(bankLoadout, true);
			lastWithdrawTick = client.getTickCount();
		}
		if (withdrawFuture.isDone()) {
			// join returns the result or rethrows the future's failure; the result is ignored, and
			// clearing the field lets a later call start another withdrawal if items are still
			// short.
			withdrawFuture.join();
			withdrawFuture = null;
		}

		return true;
	}
}
