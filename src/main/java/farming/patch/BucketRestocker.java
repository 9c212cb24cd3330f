/*
 * Compost step that, once the bin of the configured compost type is harvestable, makes sure a
 * bucket of the configured kind is held by dealing with a nearby NPC through BucketHelper. accepts
 * checks the patch state and records its stage. Each useObject call then does one step: take items
 * from the NPC's item widget if it is open, or else use held compost items on the NPC, or else
 * interact with the nearest NPC.
 */
package farming.patch;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Getting more buckets", priority = 35, blocking = true)
public class BucketRestocker extends CompostTask
{
    private final BucketHelper bucketHelper;
    /**
     * Stage of the last accepted harvestable patch; reset to 0 only when the type matches but the
     * bin is not harvestable, and left unchanged on the earlier false returns.
     */
    private int patchStage;

    @Inject
    public BucketRestocker(FarmTracker farmTracker, SquireFarmerConfig config, Client client, BucketHelper bucketHelper)
    {
        super(farmTracker, config, client);
        this.bucketHelper = bucketHelper;
    }

    @Override
    public boolean accepts(FarmingPatch patch)
    {
        PatchState patchState = patch.getCurrentState();
        if (patchState == null)
        {
            return false;
        }
        CompostType type = CompostType.fromProduce(patchState.getProduce());

        // A null type means the produce maps to no compost type; only the type chosen in config is
        // handled.
        if (type == null || type != config.compostType())
        {
            return false;
        }

        if (patchState.getCropState() == CropState.HARVESTABLE)
        {
            this.patchStage = patchState.getStage();
            return true;
        }
        patchStage = 0;
        return false;
    }

    @Override
    public boolean useObject(TileObject object)
    {
        // Holding one bucket of the configured kind (bottomless or empty) is enough, so returning
        // false lets other tasks run.
        if (Inventory.contains(config.bottomless() ? BucketType.BOTTOMLESS_BUCKET.getItemId() : BucketType.EMPTY_BUCKET.getItemId()))
        {
            return false;
        }

        if (bucketHelper.findNearestNpc() == null)
        {
            return false;
        }

        // With the widget open, items are taken in a fixed order: ultra compost and super compost
        // if present, then the configured bucket, each with Integer.MAX_VALUE as the amount.
        if (bucketHelper.isTargetWidgetVisible())
        {
            bucketHelper.interactWithItemWidgetIfPresent(BucketType.ULTRA_COMPOST, Integer.MAX_VALUE);
            bucketHelper.interactWithItemWidgetIfPresent(BucketType.SUPER_COMPOST, Integer.MAX_VALUE);
            bucketHelper.interactWithItemWidget(config.bottomless() ? BucketType.BOTTOMLESS_BUCKET
                    : BucketType.EMPTY_BUCKET, Integer.MAX_VALUE);
            return true;
        }

        // When compost items are held, they are used on the NPC before any plain interaction with
        // it.
        if (Inventory.contains(i -> CompostTypes.compostTypes.contains(i.getId())))
        {
            bucketHelper.useMatchingItemsOnNpc();
            return true;
        }

        bucketHelper.interactWithNearestNpc();
        return true;
    }
}
