/*
 * Tracks, per account, when each seen patch will next need work, and turns the enabled location
 * profiles into an ordered herb run. updatePatches fills the predictions from the region the
 * player stands in and replans. The query methods then read predictions and profiles together,
 * always against the current clock, so targets move on as crops finish without a new update.
 * resetState drops both maps and forces a replan on the next update.
 */
package farming.patch;

import java.time.Duration;
import java.time.Instant;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.coords.WorldPoint;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.unethicalite.api.items.Inventory;

/**
 * The herb run: the recorded state of each patch seen, and the run planned from the enabled location profiles.
 */
@Singleton
public class FarmTracker
{
    private final ConfigManager configManager;
    private final RegionIndex regionIndex;
    private final NpcHider npcHider;
    /**
     * Keyed by patch and RS profile key, so states seen on one account are never read for another.
     */
    private final Map<ProfilePatch, PatchPrediction> predictions = new HashMap<>();
    /**
     * Insertion order follows FarmingRegion's declaration order, which makes it the run order that
     * getTargetRegion walks.
     */
    private final Map<FarmingRegion2, LocationProfile> profiles = new LinkedHashMap<>();
    /**
     * False until the first plan and again after resetState, so profiles get loaded even when no
     * state has changed.
     */
    private boolean planned;

    @Inject
    public FarmTracker(ConfigManager configManager, RegionIndex regionIndex, NpcHider npcHider)
    {
        this.configManager = configManager;
        this.regionIndex = regionIndex;
        this.npcHider = npcHider;
    }

    public void registerHandlers(EventBus eventBus)
    {
        eventBus.register(npcHider);
    }

    public void unregisterHandlers(EventBus eventBus)
    {
        eventBus.unregister(npcHider);
    }

    // Records the state of each patch of the region the player stands in, and plans the run when first called
    // and whenever a state changed. True when a state changed.
    public boolean updatePatches(WorldPoint previous, int ticksSinceWidgetClosed)
    {
        boolean changed = false;
        FarmingRegion2 region = regionIndex.getCurrentRegion();
        // Outside any farming region the loop runs over an empty array, and only the planning step
        // can happen.
        for (FarmingPatch patch : region == null ? new FarmingPatch[0] : region.getPatches())
        {
            PatchState state = patch.getCurrentState();
            ProfilePatch key = new ProfilePatch(patch, configManager.getRSProfileKey());
            PatchPrediction old = predictions.get(key);
            // Skipping an unchanged state keeps its old done estimate; predicting again would
            // count the remaining stages from the current time and push the estimate later.
            if (state == null || old != null && old.getProduce() == state.getProduce()
                && old.getCropState() == state.getCropState() && old.getStage() == state.getStage())
            {
                continue;
            }
            predictions.put(key, predict(state));
            changed = true;
        }
        // Planning rereads every profile from config, so profile edits take effect on the next
        // state change.
        if (changed || !planned)
        {
            planned = true;
            plan();
        }
        return changed;
    }

    // A growing crop is done once its remaining stages have grown; any other patch needs work now.
    private static PatchPrediction predict(PatchState state)
    {
        CompostType2 produce = state.getProduce();
        // The default estimate is now, so empty, harvestable, dead, filling and weed patches count
        // as needing work at once.
        long done = Instant.now().getEpochSecond();
        boolean growing = state.getCropState() == CropState.GROWING || state.getCropState() == CropState.DISEASED;
        if (growing && produce != null && produce != CompostType2.WEEDS)
        {
            // Example: RANARR at stage 1 has 4 - 1 = 3 stages left at 20 minutes each, so done is
            // now + 3600 seconds. A diseased crop is timed the same way from its stage.
            done += Duration.ofMinutes((long) (produce.getYield() - state.getStage()) * produce.getMinutesPerStage()).toSeconds();
        }
        return new PatchPrediction(produce, state.getCropState(), done, state.getStage(), produce == null ? 0 : produce.getYield());
    }

    private void plan()
    {
        // Cleared first so that a profile disabled since the last plan drops out of the run.
        profiles.clear();
        for (FarmingRegion location : FarmingRegion.values())
        {
            LocationProfile profile = LocationProfile.load(configManager, location);
            if (profile.isEnabled())
            {
                profiles.put(regionIndex.getRegion(location), profile);
            }
        }
    }

    private boolean needsWork(FarmingPatch patch)
    {
        PatchPrediction prediction = predictions.get(new ProfilePatch(patch, configManager.getRSProfileKey()));
        // A patch never seen on this account has no prediction and counts as needing work, so the
        // run visits it and reads its state.
        return prediction == null || prediction.getDoneEstimate() <= Instant.now().getEpochSecond();
    }

    private Stream<FarmingPatch> work(FarmingRegion2 region)
    {
        LocationProfile profile = profiles.get(region);
        // profile is non-null here because callers pass only keys of profiles.
        return Stream.of(region.getPatches()).filter(p -> profile.appliesTo(p) && needsWork(p));
    }

    public TimerStatus getFreshStatus(TimerKey key)
    {
        if (key != TimerKey.HERB)
        {
            return TimerStatus.UNKNOWN;
        }
        long now = Instant.now().getEpochSecond();
        // Filters a copy so that predictions itself is left intact.
        Map<ProfilePatch, PatchPrediction> herbs = new HashMap<>(predictions);
        herbs.keySet().removeIf(p -> p.getPatch().getImplementation() != PatchType.HERB
            || !p.getRsProfileKey().equals(configManager.getRSProfileKey()));
        if (herbs.isEmpty())
        {
            return TimerStatus.UNKNOWN;
        }
        // Returns COMPLETED only when every herb patch seen on this account is past its estimate;
        // one still growing keeps the status IN_PROGRESS.
        return herbs.values().stream().allMatch(p -> p.getDoneEstimate() <= now) ? TimerStatus.COMPLETED : TimerStatus.IN_PROGRESS;
    }

    // The first planned region with work left, null when none is left.
    public FarmingRegion2 getTargetRegion()
    {
        // Evaluated afresh on each call against the current time.
        return profiles.keySet().stream().filter(r -> work(r).findAny().isPresent()).findFirst().orElse(null);
    }

    /**
     * Picks the first patch, in the region's own patch order, that the profile covers and that
     * needs work; null when the run is done.
     */
    public FarmingPatch getTargetPlant()
    {
        FarmingRegion2 region = getTargetRegion();
        return region == null ? null : work(region).findFirst().orElse(null);
    }

    public WorldPoint getPatchLocation()
    {
        FarmingRegion2 region = getTargetRegion();
        // Maps back through the region id to the location's fixed tile next to the patches.
        return region == null ? null : FarmingRegion.fromRegionId(region.getRegionId()).getLocation();
    }

    public boolean isPatchReachable(WorldPoint point)
    {
        // With no target, getTargetRegion is null and this returns false.
        return regionIndex.regionsAt(point).contains(getTargetRegion());
    }

    public boolean isHerbsSelected()
    {
        // DEFAULT counts as selected; only NOTHING or an unset herb mode does not.
        return profiles.values().stream().anyMatch(p -> p.getHerb() != null && p.getHerb() != HerbMode.NOTHING);
    }

    // Seeds the work left in the run needs (one a patch), less those carried: seed id to amount short.
    public Map<Integer, Integer> getMissingItems()
    {
        Map<Integer, Integer> missing = new HashMap<>();
        profiles.forEach((region, profile) -> work(region).map(profile::getState)
            .filter(seed -> seed != null)
            .forEach(seed -> missing.merge(seed.getId(), 1, Integer::sum)));
        // Example: three patches need one guam seed each and two are carried, so 3 - 2 = 1 is
        // short. Carrying four gives -1, which the next line removes.
        missing.replaceAll((id, amount) -> amount - Inventory.getCount(id));
        missing.values().removeIf(amount -> amount <= 0);
        return missing;
    }

    // The tools a run needs that are not carried: tool to amount short.
    public Map<BucketType, Integer> getMissingTools()
    {
        // Each tool counts as one short when none is carried; an empty map means all three are
        // present.
        Map<BucketType, Integer> missing = new EnumMap<>(BucketType.class);
        for (BucketType tool : new BucketType[]{BucketType.RAKE, BucketType.SEED_DIBBER, BucketType.SPADE})
        {
            if (!Inventory.contains(tool.getItemId()))
            {
                missing.put(tool, 1);
            }
        }
        return missing;
    }

    public LocationProfile getProfile(FarmingRegion2 region)
    {
        return profiles.get(region);
    }

    public void resetState()
    {
        predictions.clear();
        profiles.clear();
        // Clearing planned makes the next updatePatches reload the profiles even if no state
        // changed.
        planned = false;
    }
}
