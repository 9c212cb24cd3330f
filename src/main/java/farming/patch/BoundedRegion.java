/*
 * Farming region whose point test combines an x/y box with a plane-0 check; it also keeps the
 * region index it was built with, and everything else comes from the base region.
 */
package farming.patch;

import net.runelite.api.coords.WorldPoint;

class BoundedRegion extends FarmingRegion2 {
    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[6];
        constants[0] = 2816;
        constants[1] = 3456;
        constants[2] = 2840;
        constants[3] = 3440;
        constants[4] = 1;
        constants[5] = 0;
    }

    final RegionIndex regionIndex;

    BoundedRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.regionIndex = regionIndex;
    }

    @Override
    public boolean containsPoint(WorldPoint point) {
        // Points outside the box x >= 2816 and y < 3456 are accepted at once on any plane, for
        // example (2800, 3000, 2).
        if (!(point.getX() >= constants[0] && point.getY() < constants[1])) {
            return constants[4] != 0;
        }
        // Inside that box, only x 2816–2839 and y 3440–3455 on plane 0 is accepted; for example
        // (2830, 3450, 0) passes and (2830, 3400, 0) fails.
        return (point.getX() < constants[2] && point.getY() >= constants[3] && isZero(point.getPlane())) ? constants[4] != 0 : constants[5] != 0;
    }

    private static boolean isZero(int var) {
        return var == 0;
    }
}
