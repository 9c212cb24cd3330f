/*
 * Empties the birdhouse at the current space once the plugin state allows it. The base class calls
 * acceptTarget only for a space in the SEEDED state. Within 16 tiles, the first call interacts
 * with the birdhouse. When a dialog offering the decoded option appears, the space is marked
 * pending and its stored timestamp is pushed forward. A missing or distant object returns false so
 * other tasks can run.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Base64;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Emptying birdhouse", priority = 5)
public class BirdhouseEmptyTask extends BirdhouseTask
{

	private static final String DIALOG_OPTION = decodeXor("", "");
	private static final String INTERACT_ACTION = decodeXor("", "");

	@Inject
	protected BirdhouseEmptyTask(SquireFarmer farmer, SquireFarmerConfig config, FarmerPlugin state)
	{
		// Limits this task to spaces whose state is SEEDED.
		super(farmer, config, state, seededStates());
	}

	private static BirdhouseState[] seededStates()
	{
		BirdhouseState[] objects = new BirdhouseState[1];
		objects[0] = BirdhouseState.SEEDED;
		return objects;
	}

	/**
	 * Same Base64 and cycling-key XOR decoding as in BirdhouseDepositTask.
	 */
	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = 0;
		for (char c : encoded.toCharArray())
		{
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(builder);
	}

	@Override
	public boolean acceptTarget(BirdHouseSpace target)
	{

		if (!state.canEmpty(target))
			return false;

		TileObject birdhouse = state.getTileObject(target);

		if (birdhouse != null && birdhouse.distanceTo(Players.getLocal()) <= 16)
		{

			// A later call sees the dialog opened by the interaction below and records the space
			// instead of interacting again.
			if (Dialog.isViewingOptions() && Dialog.hasOption(w -> w.contains(DIALOG_OPTION)))
			{
				state.getPendingSpaces().add(target);
				BirdHouseData data = state.getBirdhouseData().get(target);

				// Push the stored timestamp five minutes ahead
				state.getBirdhouseData().replace(target, new BirdHouseData(target, data.getVarp(), data.getTimestamp() + Duration.ofMinutes(5).toSeconds()));

				return true;
			}

			// Returning true after the interaction keeps this task active until the dialog check
			// above succeeds.
			birdhouse.interact(INTERACT_ACTION);
			return true;
		}

		return false;
	}
}
