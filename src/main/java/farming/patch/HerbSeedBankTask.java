/*
 * Banks for the items a herb run still lacks. Each call returns true when it acted and false when
 * it has nothing to do. It first checks that the farmer is in herb mode, logged in and not
 * animating, then reads the missing-item map from the injected tracker. With the bank open it
 * withdraws magic secateurs first, then handles one missing item per call, stopping the farmer if
 * the bank holds too few. With the bank closed it opens or walks to a bank only when a herb or
 * giant seaweed item is missing.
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
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.GameState;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Bank.WithdrawMode;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
		name = "Banking for herb run seeds",
		priority = 1_000,
		blocking = true
)
public class HerbSeedBankTask extends Task {
	private static final int MAGIC_SECATEURS = 7409;
	/**
	 * Decoded once at class load and used as the SLF4J format string for the missing-item log,
	 * with the item id as its one argument.
	 */
	private static final String MISSING_ITEM_LOG = decrypt(
			"hlNFCTSFrTrER6A7FaDIDhdVWvMM4Men/fsHUMk8DHJ2lmCsu89KyaQOo3Hp9SIcnQl8UX4kLmI=", "fEHnZ");

	private final SquireFarmerConfig config;
	private final SquireFarmer farmer;
	private final FarmTracker seedPlan;
	private static final Logger LOG = LoggerFactory.getLogger(HerbSeedBankTask.class);

	@Inject
	public HerbSeedBankTask(
			SquireFarmerConfig config,
			SquireFarmer farmer,
			FarmTracker seedPlan
	) {
		this.config = config;
		this.farmer = farmer;
		this.seedPlan = seedPlan;
	}

	// Decodes an obfuscated string constant.
	private static String decrypt(String data, String key) {
		try {
			// The key is the 16-byte MD5 digest of the UTF-8 key string; the data is
			// Base64-decoded, then decrypted with the provider's default Blowfish mode and
			// padding.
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

	@Override
	public boolean run() {
		if (farmer.getCurrentMode() != FarmerMode.HERB) {
			// Only relevant during herb runs
			return false;
		}

		if (Game.getState() != GameState.LOGGED_IN) {
			// Not logged in, can't do anything.
			return false;
		}

		if (Players.getLocal().isAnimating()) {
			return false;
		}

		// Maps item id to the count still needed; an empty map ends the task for this call.
		Map<Integer, Integer> missingItems = seedPlan.getMissingItems();

		if (missingItems.isEmpty()) {
			return false;
		}

		if (Bank.isOpen()) {

			// Secateurs count whether carried or worn; if they are absent and the bank has none,
			// banking goes on without them.
			boolean hasSecateurs = Inventory.contains(MAGIC_SECATEURS) || Equipment.contains(MAGIC_SECATEURS);
			if (!hasSecateurs) {
				if (Bank.contains(MAGIC_SECATEURS)) {
					Bank.withdraw(MAGIC_SECATEURS, 1, WithdrawMode.ITEM);
					return true;
				}
			}

			// Both branches return, so each call handles only the first entry in the map's
			// iteration order.
			for (Integer itemId : missingItems.keySet()) {
				Integer requiredAmount = missingItems.get(itemId);
				if (Bank.getCount(true, itemId) < requiredAmount) {
					LOG.info(MISSING_ITEM_LOG, itemId);
					// A shortfall in the bank stops the whole farmer, not just this task.
					farmer.forceStop();
					return true;
				} else {
					// Takes the bank's whole stack of that item, not just the required amount,
					// e.g. 3 needed with 10 banked withdraws all 10.
					Bank.withdrawAll(itemId, WithdrawMode.ITEM);
					return true;
				}
			}
		}

		// True when no missing item belongs to a herb type or to giant seaweed
		boolean noSeedMissing = missingItems.keySet().stream().noneMatch(itemId -> {
			for (HerbMode seed : HerbMode.values()) {
				// NOTHING and DEFAULT are skipped; every other herb mode is matched by its patch
				// id.
				if (seed == HerbMode.NOTHING) {
					continue;
				}
				if (seed == HerbMode.DEFAULT) {
					continue;
				}
				if (seed.getPatch().getId() == itemId) {
					return true;
				}
			}

			if (itemId == FarmItem.GIANT_SEAWEED.getPatch().getId()) {
				return true;
			}

			return false;
		});

		// Reached only with the bank closed, since the open-bank loop always returns when the map
		// is non-empty.
		if (noSeedMissing) {
			return false;
		}

		// Walking happens only when the open attempt fails; either way the next call checks again.
		if (Bank.open()) {
			return true;
		}

		Movement.walkTo(BankLocation.getNearestCommon());

		return true;
	}
}
