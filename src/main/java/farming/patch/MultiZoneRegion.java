package farming.patch;

import net.runelite.api.coords.WorldPoint;

class MultiZoneRegion extends FarmingRegion2 {
    private static int[] constants7;
    static {
        initConstants7();
    }
    private static void initConstants7() {
        constants7 = new int[11];
        constants7[0] = 3753;
        constants7[1] = 3868;
        constants7[2] = 3870;
        constants7[3] = 0;
        constants7[4] = 3729;
        constants7[5] = 3728;
        constants7[6] = 3747;
        constants7[7] = 3746;
        constants7[8] = 3832;
        constants7[9] = 3830;
        constants7[10] = 1;
    }

    final RegionIndex state;

    MultiZoneRegion(RegionIndex regionIndex, String name, int regionId, boolean compostable, FarmingPatch... patches) {
        super(name, regionId, compostable, patches);
        this.state = regionIndex;
    }

    // Ground plane only, excluding one short column and four columns within a row band
    @Override
    public boolean containsPoint(WorldPoint point) {
        // x 3753 with y 3868–3870, bounds included, is excluded on every plane.
        if ((point.getX() == constants7[0] && point.getY() >= constants7[1] && point.getY() <= constants7[2])) return constants7[3] != 0;
        // Columns 3728, 3729, 3746 and 3747 drop out only for y 3830–3832: (3747, 3831, 0) is out,
        // (3747, 3833, 0) is in.
        return ((point.getX() != constants7[4] && point.getX() != constants7[5] && point.getX() != constants7[6] && point.getX() != constants7[7]) || point.getY() > constants7[8] || point.getY() < constants7[9]) && isZero(point.getPlane()) ? constants7[10] != 0 : constants7[3] != 0;
    }

    private static boolean isZero(int var) {
        return var == 0;
    }
}
