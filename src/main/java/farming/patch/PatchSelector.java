/*
 * Chooses which patch in the player's current region should get compost, using the compost type
 * from the farming context and the region from the region index. selectPatch reads the type,
 * resolves the region, then runs a two-stage search: an allotment pick based on produce, then a
 * fallback that takes the first patch matching the patch type. Apart from the three injected
 * collaborators, the class holds no state.
 */
package farming.patch;

import java.util.Comparator;
import java.util.stream.Stream;

import javax.inject.Inject;

public class PatchSelector implements PatchSelection {
    private static int[] constants;
    static {
        initConstants();
    }

    private final FarmingContext context;
    private final FarmTracker farmTracker;
    private final RegionIndex regions;

    @Inject
    public PatchSelector(FarmingContext context, FarmTracker farmTracker, RegionIndex regions) {
        this.context = context;
        this.farmTracker = farmTracker;
        this.regions = regions;
    }

    @Override
    public boolean isEnabled() {
        return context.isEnabled();
    }

    @Override
    public FarmingPatch selectPatch() {
        CompostType2 type = context.getCompostType();
        // With no compost type set, no patch is chosen and the region is never looked up.
        if (isNull(type)) return null;
        FarmingRegion2 region = getCurrentRegion();
        return selectBestPatch(region.getPatches(), type);
    }

    @Override
    public FarmingRegion2 getCurrentRegion() {
        return regions.getCurrentRegion();
    }

    // Allotments: the patch holding this compost type or weeds with the highest ordinal;
    // otherwise the first patch of the compost's patch type.
    private FarmingPatch selectBestPatch(FarmingPatch[] patches, CompostType2 type) {
        FarmingPatch best = null;
        // Stream.max keeps the earlier patch when ordinals tie, so array order decides between
        // allotments with equal produce.
        if (isSame(type.getPatchType(), PatchType.ALLOTMENT)) {
            best = Stream.of(patches)
                    .filter(patch -> isSame(patch.getImplementation(), PatchType.ALLOTMENT) ? constants[0] != 0 : constants[1] != 0)
                    .filter(patch -> isNotSame(patch.getCurrentState().getProduce(), type)
                            && !isSame(patch.getCurrentState().getProduce(), CompostType2.WEEDS) ? constants[1] != 0 : constants[0] != 0)
                    .max(Comparator.comparingInt(patch -> patch.getCurrentState().getProduce().ordinal()))
                    .orElse(null);
        }
        // Runs for non-allotment types, and also when no allotment holds the type or weeds; it
        // returns null if no patch matches the patch type.
        if (isNull(best)) {
            best = Stream.of(patches)
                    .filter(patch -> isSame(patch.getImplementation(), type.getPatchType()) ? constants[0] != 0 : constants[1] != 0)
                    .findFirst().orElse(null);
        }
        return best;
    }

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 1;
        constants[1] = 0;
    }

    private static boolean isNull(Object var) {
        return var == null;
    }

    private static boolean isNotSame(Object v1, Object v2) {
        return v1 != v2;
    }

    private static boolean isSame(Object v1, Object v2) {
        return v1 == v2;
    }
}
