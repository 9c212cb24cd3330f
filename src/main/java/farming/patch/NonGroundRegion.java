/*
 * Farming region whose point test rejects one corner area except on plane 1 and accepts everything
 * else; it also keeps its region index.
 */
package farming.patch;

import net.runelite.api.coords.WorldPoint;

class NonGroundRegion extends FarmingRegion2 {
    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[4];
        constants[0] = 2840;
        constants[1] = 3440;
        constants[2] = 1;
        constants[3] = 0;
    }

    final RegionIndex regionIndex;

    NonGroundRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.regionIndex = regionIndex;
    }

    // Everything except the area west/north of the corner that is not on plane 1
    @Override
    public boolean containsPoint(WorldPoint point) {
        // For example, (2830, 3450, 0) is rejected, while (2830, 3450, 1) and (2850, 3450, 0) are
        // accepted.
        return (point.getX() < constants[0] && point.getY() >= constants[1] && point.getPlane() != constants[2]) ? constants[3] != 0 : constants[2] != 0;
    }
}
