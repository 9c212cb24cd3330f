/*
 * Seeds a birdhouse space whose birdhouse is already built. The constructor passes
 * BirdhouseState.BUILT to BirdhouseTask. acceptTarget finds the space's tile object and a seed
 * stack, and uses the seeds on it. It returns false, doing nothing, when either one is missing.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.util.stream.Stream;

import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Seeding birdhouse", priority = 5)
public class SeedBirdhouseTask extends BirdhouseTask
{
	@Inject
	protected SeedBirdhouseTask(SquireFarmer farmer, SquireFarmerConfig config, FarmerPlugin state)
	{
		super(farmer, config, state, BirdhouseState.BUILT);
	}

	@Override
	public boolean acceptTarget(BirdHouseSpace target)
	{
		TileObject space = state.getTileObject(target);
		// Any BirdhouseMaterial id counts, so whichever matching stack comes first in the
		// inventory is used; in BirdhouseRunTest that is the Asgarnian seed.
		Item seeds = Inventory.getFirst(Stream.of(BirdhouseMaterial.values()).mapToInt(BirdhouseMaterial::getId).toArray());

		if (space == null || seeds == null)
			return false;

		seeds.useOn(space);
		return true;
	}
}
