package farming.patch;

import net.runelite.api.coords.WorldPoint;

class BoundedRegion extends FarmingRegion2 {
    private static int[] constants4;
    static {
        initConstants4();
    }
    private static void initConstants4() {
        constants4 = new int[6];
        constants4[0] = 2816;
        constants4[1] = 3456;
        constants4[2] = 2840;
        constants4[3] = 3440;
        constants4[4] = 1;
        constants4[5] = 0;
    }

    final RegionIndex state;

    BoundedRegion(RegionIndex state, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.state = state;
    }

    @Override
    public boolean containsPoint(WorldPoint point) {
        // True on any plane west of x 2816 or at y 3456 and north.
        if (!(point.getX() >= constants4[0] && point.getY() < constants4[1])) {
            return constants4[4] != 0;
        }
        // Otherwise only the box x 2816–2839, y 3440–3455 on plane 0 counts: (2830, 3450, 0) is
        // in, (2830, 3450, 1) and (2850, 3400, 0) are out.
        return (point.getX() < constants4[2] && point.getY() >= constants4[3] && isZero(point.getPlane())) ? constants4[4] != 0 : constants4[5] != 0;
    }

    private static boolean isZero(int var) {
        return var == 0;
    }
}
