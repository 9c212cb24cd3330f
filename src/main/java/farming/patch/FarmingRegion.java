/*
 * Lists the run locations, and their declaration order is the order in which FarmTracker plans and
 * visits them. RegionIndex builds one region per constant, and getPatchLocation maps back through
 * fromRegionId.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;

/**
 * The herb-run locations, in run order: region id and a tile next to the patches.
 */
@Getter
@RequiredArgsConstructor
public enum FarmingRegion
{
    FALADOR(12083, new WorldPoint(3054, 3307, 0)),
    CATHERBY(11062, new WorldPoint(2813, 3463, 0)),
    ARDOUGNE(10548, new WorldPoint(2670, 3374, 0)),
    PORT_PHASMATYS(14391, new WorldPoint(3601, 3525, 0)),
    HOSIDIUS(6967, new WorldPoint(1739, 3550, 0)),
    TROLL_STRONGHOLD(11321, new WorldPoint(2826, 3694, 0)),
    WEISS(11325, new WorldPoint(2847, 3931, 0)),
    HARMONY(15148, new WorldPoint(3789, 2837, 0)),
    FARMING_GUILD(4922, new WorldPoint(1238, 3728, 0)),
    FOSSIL_ISLAND_UNDERWATER(15008, new WorldPoint(3733, 10273, 0));

    private final int regionId;
    private final WorldPoint location;

    /**
     * Returns the first constant with the id; ids not listed, such as the 11317 and 12851 areas in
     * RegionIndex, return null.
     */
    public static FarmingRegion fromRegionId(int regionId)
    {
        for (FarmingRegion region : values())
        {
            if (region.regionId == regionId)
            {
                return region;
            }
        }
        return null;
    }
}
