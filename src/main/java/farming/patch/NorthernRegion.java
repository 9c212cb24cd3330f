package farming.patch;

import net.runelite.api.coords.WorldPoint;

class NorthernRegion extends FarmingRegion2 {
    private static int[] constants6;
    static {
        initConstants6();
    }
    private static void initConstants6() {
        constants6 = new int[3];
        constants6[0] = 3272;
        constants6[1] = 1;
        constants6[2] = 0;
    }

    final RegionIndex state;

    NorthernRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.state = regionIndex;
    }

    @Override
    public boolean containsPoint(WorldPoint point) {
        // Row 3272 and north, on any plane. SouthernRegion takes exactly the rest, so the boundary
        // row belongs here.
        return point.getY() >= constants6[0] ? constants6[1] != 0 : constants6[2] != 0;
    }
}
