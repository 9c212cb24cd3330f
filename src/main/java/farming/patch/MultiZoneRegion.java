/*
 * Farming region whose point test accepts only plane 0 and cuts out a few small strips; it also
 * keeps the region index it was built with.
 */
package farming.patch;

import net.runelite.api.coords.WorldPoint;

class MultiZoneRegion extends FarmingRegion2 {
    private static int[] constants;
    static {
        initConstants();
    }
    private static void initConstants() {
        constants = new int[11];
        constants[0] = 3753;
        constants[1] = 3868;
        constants[2] = 3870;
        constants[3] = 0;
        constants[4] = 3729;
        constants[5] = 3728;
        constants[6] = 3747;
        constants[7] = 3746;
        constants[8] = 3832;
        constants[9] = 3830;
        constants[10] = 1;
    }

    final RegionIndex regionIndex;

    MultiZoneRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.regionIndex = regionIndex;
    }

    // Ground plane only, excluding one short column and four columns within a row band
    @Override
    public boolean containsPoint(WorldPoint point) {
        // Column x = 3753 for y 3868–3870 is rejected on any plane before the other checks run.
        if ((point.getX() == constants[0] && point.getY() >= constants[1] && point.getY() <= constants[2])) return constants[3] != 0;
        // Any other point on plane 0 passes unless x is 3728, 3729, 3746 or 3747 with y in
        // 3830–3832; for example (3729, 3831, 0) fails and (3729, 3833, 0) passes.
        return ((point.getX() != constants[4] && point.getX() != constants[5] && point.getX() != constants[6] && point.getX() != constants[7]) || point.getY() > constants[8] || point.getY() < constants[9]) && isZero(point.getPlane()) ? constants[10] != 0 : constants[3] != 0;
    }

    private static boolean isZero(int var) {
        return var == 0;
    }
}
