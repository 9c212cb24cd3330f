package farming.patch;

import net.runelite.api.coords.WorldPoint;

class NonGroundRegion extends FarmingRegion2 {
    private static int[] constants5;
    static {
        initConstants5();
    }
    private static void initConstants5() {
        constants5 = new int[4];
        constants5[0] = 2840;
        constants5[1] = 3440;
        constants5[2] = 1;
        constants5[3] = 0;
    }

    final RegionIndex state;

    NonGroundRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.state = regionIndex;
    }

    // Everything except the area west/north of the corner that is not on plane 1
    @Override
    public boolean containsPoint(WorldPoint point) {
        // The corner is the same 2840/3440 as in BoundedRegion. (2830, 3450, 0) is out, (2830,
        // 3450, 1) and (2845, 3450, 0) are in.
        return (point.getX() < constants5[0] && point.getY() >= constants5[1] && point.getPlane() != constants5[2]) ? constants5[3] != 0 : constants5[2] != 0;
    }
}
