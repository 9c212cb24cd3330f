/*
 * Base class for the compost bin steps. run() takes the tracker's target region, checks that its
 * profile has a bin, and takes the region's compost patch. The subclass then tests that patch with
 * accepts, and the nearest interactable bin object is passed to useObject. Any missing link
 * returns false, so the step is skipped.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Reachable;

public abstract class CompostTask extends FarmTask
{
    @Inject
    public CompostTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    /**
     * Called only after the region and bin checks have passed; decides from the patch alone.
     */
    public abstract boolean accepts(FarmingPatch patch);

    @Override
    public boolean run()
    {
        FarmingRegion2 targetRegion = farmTracker.getTargetRegion();
        if (targetRegion == null)
        {
            return false;
        }

        if (!farmTracker.getProfile(targetRegion).hasBin())
        {
            return false;
        }

        FarmingPatch patch = targetRegion.getCompostPatch();
        if (patch == null || !accepts(patch))
        {
            return false;
        }

        TileObject object = patch.getNearestObject(client);
        if (object == null || !Reachable.isInteractable(object))
        {
            return false;
        }

        return useObject(object);
    }

    /**
     * Returns the first inventory item whose id equals the produce id of the configured compost
     * produce's patch state, or null if none is held.
     */
    public Item getProduceItem()
    {
        return Inventory.getFirst(config.compostProduce().getPatchState().getProduce().getId());
    }

    public abstract boolean useObject(TileObject object);
}
