package farming.patch;

import net.runelite.api.coords.WorldPoint;

class SouthernRegion extends FarmingRegion2 {
    private static int[] constants8;
    static {
        initConstants8();
    }
    private static void initConstants8() {
        constants8 = new int[3];
        constants8[0] = 3272;
        constants8[1] = 1;
        constants8[2] = 0;
    }

    final RegionIndex state;

    SouthernRegion(RegionIndex regionIndex, String name, int regionId, boolean believeIt, FarmingPatch... patches) {
        super(name, regionId, believeIt, patches);
        this.state = regionIndex;
    }

    @Override
    public boolean containsPoint(WorldPoint point) {
        // South of row 3272, on any plane. This is the complement of NorthernRegion, so y 3271 is
        // the last row here.
        return point.getY() < constants8[0] ? constants8[1] != 0 : constants8[2] != 0;
    }
}
