/*
 * Tracks whether the player stands in a region whose planned profile has a compost bin, and gives
 * the compost produce there. It reads the profiles FarmTracker built, so a region that is not
 * planned counts as having no bin.
 */
package farming.patch;

import gg.normetro.farmer.SquireFarmerConfig;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;

/**
 * The compost context of the region the player stands in: compost is made there when its location profile has a bin.
 */
@Singleton
public class FarmingContext
{
    private final RegionIndex regionIndex;
    private final FarmTracker farmTracker;
    private final SquireFarmerConfig config;
    private FarmingRegion2 region;
    private boolean enabled;

    @Inject
    public FarmingContext(RegionIndex regionIndex, FarmTracker farmTracker, SquireFarmerConfig config)
    {
        this.regionIndex = regionIndex;
        this.farmTracker = farmTracker;
        this.config = config;
    }

    public boolean updateRegion(WorldPoint previous)
    {
        FarmingRegion2 current = regionIndex.getCurrentRegion();
        LocationProfile profile = current == null ? null : farmTracker.getProfile(current);
        boolean compost = profile != null && profile.hasBin();
        // Returns true only when the region or its bin flag changed, so callers react to
        // transitions alone.
        if (current == region && compost == enabled)
        {
            return false;
        }
        region = current;
        enabled = compost;
        return true;
    }

    public void reset()
    {
        region = null;
        enabled = false;
    }

    public boolean isEnabled()
    {
        return enabled;
    }

    // The produce that goes into the bin here, null where no compost is made.
    public CompostType2 getCompostType()
    {
        // Uses the configured compost produce's patch state; outside a bin region the result is
        // null whatever the config says.
        return enabled ? config.compostProduce().getPatchState().getProduce() : null;
    }
}
