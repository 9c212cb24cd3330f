/*
 * Builds a birdhouse on an empty space: the constructor passes BirdhouseState.EMPTY to
 * BirdhouseTask, and acceptTarget uses the configured birdhouse item on the space's tile object,
 * returning false when either is missing.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Building birdhouse", priority = 5)
public class SetupBirdhouseTask extends BirdhouseTask
{
	@Inject
	protected SetupBirdhouseTask(SquireFarmer farmer, SquireFarmerConfig config, FarmerPlugin state)
	{
		super(farmer, config, state, BirdhouseState.EMPTY);
	}

	@Override
	public boolean acceptTarget(BirdHouseSpace target)
	{
		TileObject space = state.getTileObject(target);
		// Only the configured birdhouse type is looked for, so carrying a different kind gives
		// null here and the task does not act.
		Item birdhouse = Inventory.getFirst(config.birdhouse_type().getBirdhouseId());

		if (space == null || birdhouse == null)
			return false;

		birdhouse.useOn(space);
		return true;
	}
}
