/*
 * Builds every farming region and its patches once in the constructor, and answers which regions
 * contain a point. Regions tied to a run location are also indexed by that location, which
 * FarmTracker uses to plan; the extra areas are found only by position. The list order decides
 * which region getCurrentRegion returns when several match.
 */
package farming.patch;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import lombok.Getter;
import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;

/**
 * Every farming region with its patches, built once. The farmer NPC id of a location is the
 * variant of one patch there, so that a farmer names a single patch.
 */
@Singleton
public class RegionIndex
{
    private final Client client;
    @Getter
    private final List<FarmingRegion2> regions = new ArrayList<>();
    /**
     * Filled only by add, so every FarmingRegion constant maps to exactly one region and the extra
     * area regions are absent.
     */
    private final Map<FarmingRegion, FarmingRegion2> byLocation = new EnumMap<>(FarmingRegion.class);

    @Inject
    public RegionIndex(Client client)
    {
        this.client = client;
        // Falador through Hosidius share the common layout and differ only in name and farmer id.
        addAllotments(FarmingRegion.FALADOR, "Falador", 2664);
        addAllotments(FarmingRegion.CATHERBY, "Catherby", 2665);
        addAllotments(FarmingRegion.ARDOUGNE, "Ardougne", 2666);
        addAllotments(FarmingRegion.PORT_PHASMATYS, "Port Phasmatys", 2667);
        addAllotments(FarmingRegion.HOSIDIUS, "Hosidius", 6921);
        // Single-patch locations pass false for compostable and carry no farmer id.
        add(FarmingRegion.TROLL_STRONGHOLD, "Troll Stronghold", false,
                new FarmingPatch("Herb patch", 4771, PatchType.HERB));
        add(FarmingRegion.WEISS, "Weiss", false,
                new FarmingPatch("Herb patch", 4771, PatchType.HERB));
        add(FarmingRegion.HARMONY, "Harmony", false,
                new FarmingPatch("Allotment", 4771, PatchType.ALLOTMENT),
                new FarmingPatch("Herb patch", 4772, PatchType.HERB));
        add(FarmingRegion.FARMING_GUILD, "Farming Guild", true,
                new FarmingPatch("Bush patch", 4772, PatchType.BUSH),
                new FarmingPatch("Herb patch", 4775, PatchType.HERB),
                new FarmingPatch("Big compost bin", 7912, PatchType.GIANT_COMPOST));
        add(FarmingRegion.FOSSIL_ISLAND_UNDERWATER, "Fossil Island underwater", false,
                new FarmingPatch("North seaweed patch", 4771, PatchType.SEAWEED),
                new FarmingPatch("South seaweed patch", 4772, PatchType.SEAWEED));

        // These two share region id 11317, so regionsAt keeps only those whose containsPoint
        // accepts the point, and getCurrentRegion takes the first in this order.
        regions.add(new BoundedRegion(this, "Bounded area", 11317, false,
                new FarmingPatch("Herb patch", 4771, PatchType.HERB)));
        regions.add(new NonGroundRegion(this, "Upper area", 11317, false,
                new FarmingPatch("Flower patch", 4772, PatchType.FLOWER)));
        // Likewise, these two share region id 12851.
        regions.add(new NorthernRegion(this, "Northern area", 12851, false,
                new FarmingPatch("North allotment", 4771, PatchType.ALLOTMENT)));
        regions.add(new SouthernRegion(this, "Southern area", 12851, false,
                new FarmingPatch("South allotment", 4772, PatchType.ALLOTMENT)));
        // None of these areas is tied to a FarmingRegion constant, so FarmTracker never plans
        // them; they appear only through position lookups.
        regions.add(new MultiZoneRegion(this, "Multi-zone area", 14907, false,
                new FarmingPatch("Bush patch", 4771, PatchType.BUSH),
                new FarmingPatch("Herb patch", 4772, PatchType.HERB)));
    }

    // The common layout: two allotments, a flower patch, a herb patch and a compost bin; the farmer guards the north allotment.
    private void addAllotments(FarmingRegion location, String name, int farmer)
    {
        // Only the north allotment receives the farmer id.
        add(location, name, true,
                new FarmingPatch("North allotment", 4771, PatchType.ALLOTMENT, farmer),
                new FarmingPatch("South allotment", 4772, PatchType.ALLOTMENT),
                new FarmingPatch("Flower patch", 4773, PatchType.FLOWER),
                new FarmingPatch("Herb patch", 4774, PatchType.HERB),
                new FarmingPatch("Compost bin", 4775, PatchType.COMPOST));
    }

    private void add(FarmingRegion location, String name, boolean compostable, FarmingPatch... patches)
    {
        // The region id comes from the location, which keeps regionsAt and
        // FarmingRegion.fromRegionId in step.
        FarmingRegion2 region = new FarmingRegion2(name, location.getRegionId(), compostable, patches);
        regions.add(region);
        byLocation.put(location, region);
    }

    public FarmingRegion2 getRegion(FarmingRegion location)
    {
        // Non-null for every FarmingRegion constant, given what the constructor adds.
        return byLocation.get(location);
    }

    public FarmingRegion2 getCurrentRegion()
    {
        // Needs a logged-in local player. With overlapping regions the first in list order wins,
        // and null means the player is outside every region.
        List<FarmingRegion2> here = regionsAt(client.getLocalPlayer().getWorldLocation());
        return here.isEmpty() ? null : here.get(0);
    }

    public List<FarmingRegion2> regionsAt(WorldPoint point)
    {
        List<FarmingRegion2> found = new ArrayList<>();
        for (FarmingRegion2 region : regions)
        {
            // The cheap region id test runs first, then containsPoint decides within a shared id,
            // so the result may hold several regions.
            if (region.getRegionId() == point.getRegionID() && region.containsPoint(point))
            {
                found.add(region);
            }
        }
        return found;
    }
}
