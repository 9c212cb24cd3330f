/*
 * Compost step that empties a bin of the configured compost type once it is harvestable, by using
 * a bucket of the configured kind on it.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Harvesting the compost bin", priority = 30, blocking = true)
public class CompostHarvester extends CompostTask
{

    @Inject
    public CompostHarvester(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    @Override
    public boolean accepts(FarmingPatch patch)
    {
        PatchState patchState = patch.getCurrentState();
        CompostType type = CompostType.fromProduce(patchState.getProduce());
        if (type == null)
        {
            return false;
        }

        // Bins of any other compost type are ignored, even when harvestable.
        if (type == config.compostType())
        {
            return patchState.getCropState() == CropState.HARVESTABLE;
        }

        return false;
    }

    @Override
    public boolean useObject(TileObject object)
    {
        Item first;
        // The bucket kind follows config.bottomless(). With no such bucket held it returns false,
        // which is the same case in which BucketRestocker, with a matching accept test, acts.
        if (config.bottomless())
        {
            first = Inventory.getFirst(BucketType.BOTTOMLESS_BUCKET.getItemId());
        }
        else
        {
            first = Inventory.getFirst(BucketType.EMPTY_BUCKET.getItemId());
        }

        if (first == null)
        {
            return false;
        }
        first.useOn(object);
        return true;
    }
}
