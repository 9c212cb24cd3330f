/*
 * Base farming region holding a name, a map region ID, a compost flag and its patches. Each patch
 * is linked back to the region when the region is built. The region reports whether the local
 * player stands in its map region, finds its compost bin patch and lists its patches' variants.
 * Here containsPoint accepts every point, and the subclasses override it. Boolean results come
 * from a static constants table where 1 means true and 0 means false.
 */
package farming.patch;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

public class FarmingRegion2 {
    private static int[] constants;
    static {
        initConstants();
    }

    private final String name;
    private final int regionId;
    private final boolean compostable;
    @Getter
    private final FarmingPatch[] patches;
    public boolean isCompostable() {
        return this.compostable;
    }
    public boolean matchesRegion(Client client) {
        return client.getLocalPlayer().getWorldLocation().getRegionID() == regionId ? constants[1] != 0 : constants[0] != 0;
    }
    public boolean containsPoint(WorldPoint point) {
        return constants[1] != 0;
    }
    public int getRegionId() {
        return this.regionId;
    }
    // First compost bin patch, normal or giant
    public FarmingPatch getCompostPatch() {
        FarmingPatch[] patches = this.patches;
        int count = patches.length;
        // Scans in array order, so when there are several bins the earliest one listed wins; null
        // means no patch is a compost or giant compost bin.
        for (int i = constants[0]; i < count; i++) {
            FarmingPatch p = patches[i];
            if (!isNotSame(p.getImplementation(), PatchType.COMPOST) ||
                    isSame(p.getImplementation(), PatchType.GIANT_COMPOST)) {
                return p;
            }
        }
        return null;
    }
    public String getName() {
        return this.name;
    }
    public List<Integer> getPatchIds() {
        List<Integer> ids = new ArrayList<>();
        for (FarmingPatch p : this.patches) {
            // Collects each patch's variant in array order, and an empty patch array gives an
            // empty list.
            ids.add(p.getVariant());
        }
        return ids;
    }

    @Override
    public String toString() {
        return name;
    }

    FarmingRegion2(String name, int regionId, boolean compostable, FarmingPatch... patches) {
        this.name = name;
        this.regionId = regionId;
        this.compostable = compostable;
        this.patches = patches;
        // Back-links each patch to this region; this runs inside the super call, so a subclass's
        // own fields are still unset at that point.
        for (FarmingPatch p : patches) p.setRegion(this);
    }

    private static void initConstants() {
        constants = new int[2];
        // Evaluates to 0 (77 & ~77), so getCompostPatch scans from the first element.
        constants[0] = (133 ^ 200) & ~(199 ^ 138);
        constants[1] = 1;
    }

    private static boolean isSame(Object var1, Object var2) {
        return var1 == var2;
    }

    private static boolean isNotSame(Object var1, Object var2) {
        return var1 != var2;
    }
}
