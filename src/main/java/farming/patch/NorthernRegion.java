/*
 * Farming region covering points with y at or above 3272 on any plane, which is exactly the
 * complement of SouthernRegion's split; it also keeps its region index.
 */
package farming.patch;

import net.runelite.api.coords.WorldPoint;

class NorthernRegion extends FarmingRegion2 {
    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[3];
        constants[0] = 3272;
        constants[1] = 1;
        constants[2] = 0;
    }

    final RegionIndex regionIndex;

    NorthernRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.regionIndex = regionIndex;
    }

    @Override
    public boolean containsPoint(WorldPoint point) {
        // Plane and x are ignored; y = 3272 counts as inside and y = 3271 does not.
        return point.getY() >= constants[0] ? constants[1] != 0 : constants[2] != 0;
    }
}
