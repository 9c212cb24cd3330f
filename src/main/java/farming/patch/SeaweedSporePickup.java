package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;

@TaskDesc(name = "Picking up seaweed spores", priority = Integer.MAX_VALUE, blocking = true)
public class SeaweedSporePickup extends Task
{
	private final SquireFarmerConfig config;

	@Inject
	public SeaweedSporePickup(SquireFarmerConfig config)
	{
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (!config.fossil_island_underwaterSpores()) return false;

		// 21490: seaweed spore item id
		TileItem spore = TileItems.getNearest(21490);

		if (spore != null)
		{
			if (spore.getWorldLocation().getRegionID() == FarmingRegion.FOSSIL_ISLAND_UNDERWATER.getRegionId())
			{
				spore.interact("");
				return true;
			}

		}

		return false;
	}
}
