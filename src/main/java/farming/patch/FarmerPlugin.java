/*
 * Tracks the four bird house spaces from their varps and stamps each with the time its value last
 * changed. From that it derives what to build, seed or empty next, how many bird houses to
 * withdraw, and a run status. handleRegionChange must run before the state queries can give
 * anything but UNKNOWN; reset clears the data and reads the spaces again at once.
 */
package farming.patch;

import java.time.Duration;
import java.time.Instant;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import javax.inject.Singleton;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Inventory;

/**
 * The birdhouse run: what stands on each space, and since when.
 */
@Singleton
public class FarmerPlugin
{
    /**
     * Sets the 3000 seconds after a space's varp last changed before a seeded house counts as
     * ready.
     */
    private static final long SEEDED_SECONDS = Duration.ofMinutes(50).toSeconds();

    /**
     * Holds the varp value and its change time per space; a space with no entry reads as UNKNOWN.
     */
    private final Map<BirdHouseSpace, BirdHouseData> birdhouseData = new EnumMap<>(BirdHouseSpace.class);
    /**
     * Entries are only removed here, by a varp change or by reset; callers add them through
     * getPendingSpaces.
     */
    private final Set<BirdHouseSpace> pendingSpaces = EnumSet.noneOf(BirdHouseSpace.class);
    private TimerStatus status = TimerStatus.UNKNOWN;

    // Reads the varp of each space; a space whose varp changed is stamped with the time and is no longer pending.
    public boolean handleRegionChange(WorldPoint previous)
    {
        boolean changed = false;
        for (BirdHouseSpace space : BirdHouseSpace.values())
        {
            int varp = Vars.getVarp(space.getVarp());
            BirdHouseData data = birdhouseData.get(space);
            // A space first read while already seeded is stamped with the read time, so it waits a
            // full 50 minutes from then.
            if (data == null || data.getVarp() != varp)
            {
                birdhouseData.put(space, new BirdHouseData(space, varp, Instant.now().getEpochSecond()));
                pendingSpaces.remove(space);
                changed = true;
            }
        }
        return changed;
    }

    public BirdhouseState getState(BirdHouseSpace space)
    {
        BirdHouseData data = birdhouseData.get(space);
        return data == null ? BirdhouseState.UNKNOWN : BirdhouseState.fromVarp(data.getVarp());
    }

    // Seeded, and the seeds have had their 50 minutes.
    public boolean canEmpty(BirdHouseSpace space)
    {
        // birdhouseData.get cannot be null here, because SEEDED is only returned when an entry
        // exists. Example: a space stamped at t is ready from t + 3000.
        return getState(space) == BirdhouseState.SEEDED
            && Instant.now().getEpochSecond() >= birdhouseData.get(space).getTimestamp() + SEEDED_SECONDS;
    }

    public TileObject getTileObject(BirdHouseSpace space)
    {
        return TileObjects.getNearest(o -> o.getId() == space.getObjectId());
    }

    // Spaces emptied through the dialog whose varp has not changed yet.
    public Set<BirdHouseSpace> getPendingSpaces()
    {
        // Returns the live set, so the entries callers add are the ones handleRegionChange later
        // clears.
        return pendingSpaces;
    }

    public Map<BirdHouseSpace, BirdHouseData> getBirdhouseData()
    {
        return birdhouseData;
    }

    // The first space to build, seed or empty; null when none needs work.
    public BirdHouseSpace getCurrentSpace()
    {
        // Tries spaces in BirdHouseSpace declaration order; UNKNOWN spaces and seeded ones still
        // waiting are skipped.
        return Stream.of(BirdHouseSpace.values())
            .filter(s -> getState(s) == BirdhouseState.EMPTY || getState(s) == BirdhouseState.BUILT || canEmpty(s))
            .findFirst().orElse(null);
    }

    // Birdhouses the spaces still need, less those carried.
    public int getWithdrawAmount()
    {
        long needed = Stream.of(BirdHouseSpace.values())
            .filter(s -> getState(s) == BirdhouseState.EMPTY || canEmpty(s) || pendingSpaces.contains(s))
            .count();
        // Uses one count over every bird house type id, so any mix of types is accepted.
        int carried = Inventory.getCount(Stream.of(BirdhouseType.values()).mapToInt(BirdhouseType::getBirdhouseId).toArray());
        return (int) Math.max(0, needed - carried);
    }

    public void refreshStatus()
    {
        if (birdhouseData.isEmpty())
        {
            status = TimerStatus.UNKNOWN;
            return;
        }
        // COMPLETED needs all four spaces ready to empty; the result is kept until the next call.
        status = Stream.of(BirdHouseSpace.values()).allMatch(this::canEmpty) ? TimerStatus.COMPLETED : TimerStatus.IN_PROGRESS;
    }

    public TimerStatus getStatus()
    {
        return status;
    }

    // Forgets what was seen and reads the spaces again, so that a run knows its spaces from its start.
    public void reset()
    {
        birdhouseData.clear();
        pendingSpaces.clear();
        status = TimerStatus.UNKNOWN;
        handleRegionChange(null);
    }
}
