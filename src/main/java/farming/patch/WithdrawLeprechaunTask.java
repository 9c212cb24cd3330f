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
	private final BucketHelper bank;

	@Inject
	public WithdrawLeprechaunTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, BucketHelper bank)
	{
		super(farmTracker, config, client);
		this.bank = bank;
	}

	@Override
	public boolean run()
	{
		if (!bank.hasNearbyNpc())
		{
			return false;
		}

		if (farmTracker.getTargetPlant() == null ||
				farmTracker.getTargetPlant().getImplementation() == PatchType.GRAPES)
		{
			return false;
		}

		Map<BucketType, Integer> missingTools = farmTracker.getMissingTools();
		// ultracompost, supercompost and compost item ids
		boolean needsCompost = Inventory.getCount(21483, 6034, 6032) > 4;

		if (missingTools.isEmpty() && !needsCompost)
		{
			return false;
		}

		if (!bank.isTargetWidgetVisible())
		{
			if (!Movement.shouldWalk())
			{
				return true;
			}

			if (Inventory.contains(item -> CompostTypes.compostTypes.contains(item.getId())))
			{
				bank.useMatchingItemsOnNpc();
				return true;
			}

			bank.interactWithNearestNpc();
			return true;
		}

		if (needsCompost)
		{
			bank.interactWithItemWidgetIfPresent(BucketType.ULTRA_COMPOST, Integer.MAX_VALUE);
			bank.interactWithItemWidgetIfPresent(BucketType.COMPOST, Integer.MAX_VALUE);
			bank.interactWithItemWidgetIfPresent(BucketType.SUPER_COMPOST, Integer.MAX_VALUE);
			return true;
		}

		// empty bucket item id
		int[] bucketItems = {
				1925
		};

		if (Inventory.contains(bucketItems) && !missingTools.containsKey(BucketType.EMPTY_BUCKET))
		{
			bank.interactWithItemWidgetIfPresent(BucketType.EMPTY_BUCKET, Integer.MAX_VALUE);
			return true;
		}

		for (BucketType bucketType : missingTools.keySet())
		{
			bank.interactWithItemWidget(bucketType, missingTools.get(bucketType));
		}

		return true;
	}
}
