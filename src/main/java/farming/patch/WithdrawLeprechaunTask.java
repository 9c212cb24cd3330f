/*
 * Restocks from a nearby NPC that BucketHelper manages. It runs when the target patch isn't GRAPES
 * and either tools are missing or more than four compost buckets of the three kinds are carried.
 * While the helper's target widget is closed, it opens it by using carried compost items on the
 * NPC, or by interacting with the NPC when none are carried. Once the widget is visible, each run
 * does one step in priority order: compost, then empty buckets, then every missing tool.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.util.Map;

import net.runelite.api.Client;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Withdrawing from leprechaun", priority = 10, blocking = true)
public class WithdrawLeprechaunTask extends FarmTask
{
	private final BucketHelper bucketHelper;

	@Inject
	public WithdrawLeprechaunTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, BucketHelper bucketHelper)
	{
		super(farmTracker, config, client);
		this.bucketHelper = bucketHelper;
	}

	@Override
	public boolean run()
	{
		if (!bucketHelper.hasNearbyNpc())
		{
			return false;
		}

		if (farmTracker.getTargetPlant() == null ||
				farmTracker.getTargetPlant().getImplementation() == PatchType.GRAPES)
		{
			return false;
		}

		Map<BucketType, Integer> missingTools = farmTracker.getMissingTools();
		// Sums the three item ids: five buckets in total gives true, four gives false.
		boolean needsCompost = Inventory.getCount(BucketType.ULTRA_COMPOST.getItemId(), BucketType.SUPER_COMPOST.getItemId(),
				BucketType.COMPOST.getItemId()) > 4;

		// Returning false leaves the tick to other tasks when there is nothing to deposit or
		// withdraw.
		if (missingTools.isEmpty() && !needsCompost)
		{
			return false;
		}

		if (!bucketHelper.isTargetWidgetVisible())
		{
			// Reports the tick as handled without acting while shouldWalk() is false.
			if (!Movement.shouldWalk())
			{
				return true;
			}

			// Using compost items on the NPC takes precedence over a plain interaction whenever
			// any CompostTypes id is carried.
			if (Inventory.contains(item -> CompostTypes.compostTypes.contains(item.getId())))
			{
				bucketHelper.useMatchingItemsOnNpc();
				return true;
			}

			bucketHelper.interactWithNearestNpc();
			return true;
		}

		if (needsCompost)
		{
			// Integer.MAX_VALUE asks for the full stack. All three calls run in this order, then
			// the method returns, so the later steps wait for a following run.
			bucketHelper.interactWithItemWidgetIfPresent(BucketType.ULTRA_COMPOST, Integer.MAX_VALUE);
			bucketHelper.interactWithItemWidgetIfPresent(BucketType.COMPOST, Integer.MAX_VALUE);
			bucketHelper.interactWithItemWidgetIfPresent(BucketType.SUPER_COMPOST, Integer.MAX_VALUE);
			return true;
		}

		// Runs only when empty buckets are carried and none are listed as missing.
		if (Inventory.contains(BucketType.EMPTY_BUCKET.getItemId()) && !missingTools.containsKey(BucketType.EMPTY_BUCKET))
		{
			bucketHelper.interactWithItemWidgetIfPresent(BucketType.EMPTY_BUCKET, Integer.MAX_VALUE);
			return true;
		}

		for (BucketType bucketType : missingTools.keySet())
		{
			// Each missing type is requested with its own count from the map, all within one run.
			bucketHelper.interactWithItemWidget(bucketType, missingTools.get(bucketType));
		}

		return true;
	}
}
