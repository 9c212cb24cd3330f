/*
 * Blocking task that uses the planned seed on a patch the base task picks for planting.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Planting seeds", priority = 15, blocking = true)
public class PlantSeedTask extends ObjectInteractTask
{
	@Inject
	public PlantSeedTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
	{
		super(farmTracker, config, client, PatchState::canPlant);
	}

	@Override
	public boolean performAction(FarmingPatch plant)
	{
		// Takes the seed from the location profile of the patch's region; with none set or none
		// carried, false is returned and nothing is used.
		CropItem seed = farmTracker.getProfile(plant.getRegion()).getState(plant);
		Item item = seed == null ? null : Inventory.getFirst(seed.getId());
		if (item == null)
			return false;

		sleep(3);
		return interactWith(plant, item::useOn);
	}
}
