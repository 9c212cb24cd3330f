/*
 * Checks the plain model classes. PatchType.stateFor maps a patch value to a PatchState, and
 * canPlant decides whether a state can be planted. RegionIndex gives the player's current region,
 * and the tests also cover CompostType.fromProduce and BirdhouseState.fromVarp. Values with no
 * mapping give null rather than throwing.
 */
package farming.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;
import org.junit.jupiter.api.Test;

class ModelTest
{
    /**
     * Builds an expected state in the order the model uses: produce, crop state, stage.
     */
    private static PatchState state(CompostType2 produce, CropState cropState, int stage)
    {
        return new PatchState(produce, cropState, stage);
    }

    @Test
    void herbPatchStates()
    {
        PatchType herb = PatchType.HERB;
        // For weeds the stage falls as the value rises: value 0 is weeds at stage 3 and value 3 is
        // an empty patch at stage 0. Value 4 starts a growing guam.
        assertEquals(state(CompostType2.WEEDS, CropState.GROWING, 3), herb.stateFor(0));
        assertEquals(state(CompostType2.WEEDS, CropState.EMPTY, 0), herb.stateFor(3));
        assertEquals(state(CompostType2.GUAM, CropState.GROWING, 0), herb.stateFor(4));
        // Ranarr at 35 is growing at stage 3, while 38 is harvestable at stage 4.
        assertEquals(state(CompostType2.RANARR, CropState.GROWING, 3), herb.stateFor(35));
        assertEquals(state(CompostType2.RANARR, CropState.HARVESTABLE, 4), herb.stateFor(38));
        assertEquals(state(CompostType2.TORSTOL, CropState.HARVESTABLE, 4), herb.stateFor(101));
        // Diseased and dead states sit in higher ranges, such as 128 for a diseased guam and 184
        // for a dead ranarr. The gap values 102 and 212 give null.
        assertEquals(state(CompostType2.GUAM, CropState.DISEASED, 1), herb.stateFor(128));
        assertEquals(state(CompostType2.TORSTOL, CropState.DISEASED, 3), herb.stateFor(169));
        assertEquals(state(CompostType2.RANARR, CropState.DEAD, 3), herb.stateFor(184));
        assertNull(herb.stateFor(102));
        assertNull(herb.stateFor(212));
    }

    @Test
    void compostBinStates()
    {
        PatchType bin = PatchType.COMPOST;
        // In a bin, 0 is empty with null produce, and values 1 to 15 are filling with the stage
        // equal to the value. 48 and 49 are rotting supercompost, and 50 is harvestable at stage
        // 15.
        assertEquals(state(null, CropState.EMPTY, 0), bin.stateFor(0));
        assertEquals(state(CompostType2.COMPOST, CropState.FILLING, 1), bin.stateFor(1));
        assertEquals(state(CompostType2.COMPOST, CropState.FILLING, 15), bin.stateFor(15));
        assertEquals(state(CompostType2.SUPERCOMPOST, CropState.GROWING, 0), bin.stateFor(48));
        assertEquals(state(CompostType2.SUPERCOMPOST, CropState.GROWING, 1), bin.stateFor(49));
        assertEquals(state(CompostType2.SUPERCOMPOST, CropState.HARVESTABLE, 15), bin.stateFor(50));
        // The giant bin maps 96 to harvestable ultracompost, while the ordinary bin has no mapping
        // at 97.
        assertEquals(state(CompostType2.ULTRACOMPOST, CropState.HARVESTABLE, 1), PatchType.GIANT_COMPOST.stateFor(96));
        assertNull(bin.stateFor(97));
    }

    @Test
    void canPlant()
    {
        Client client = new Client();
        // canPlant reads the client through Static, so the client must be set before it is called.
        Static.setClient(client);
        // An empty patch (3) can be planted, but weeds (0) and a growing guam (5) cannot.
        assertTrue(PatchType.HERB.stateFor(3).canPlant());
        assertFalse(PatchType.HERB.stateFor(0).canPlant());
        assertFalse(PatchType.HERB.stateFor(5).canPlant());
        client.setVarbit(5557, 1);
        // Once varbit 5557 is 1, the weed state counts as plantable too, while a growing crop is
        // still refused.
        assertTrue(PatchType.HERB.stateFor(0).canPlant());
        assertFalse(PatchType.HERB.stateFor(5).canPlant());
    }

    @Test
    void currentRegion()
    {
        Client client = new Client();
        RegionIndex index = new RegionIndex(client);
        // The same x and y give BoundedRegion on plane 0 and NonGroundRegion on plane 1, and 15
        // tiles east also gives NonGroundRegion. y 3272 and 3271 split Northern from Southern, and
        // 3747,3831 lies in no region.
        assertTrue(at(client, index, 2830, 3450, 0) instanceof BoundedRegion);
        assertTrue(at(client, index, 2830, 3450, 1) instanceof NonGroundRegion);
        assertTrue(at(client, index, 2845, 3450, 0) instanceof NonGroundRegion);
        assertTrue(at(client, index, 3230, 3272, 0) instanceof NorthernRegion);
        assertTrue(at(client, index, 3230, 3271, 0) instanceof SouthernRegion);
        assertNull(at(client, index, 3747, 3831, 0));
        // Each FarmingRegion's location must round-trip through its region id. RegionIndex must
        // also return the same object from getCurrentRegion there as from getRegion.
        for (FarmingRegion location : FarmingRegion.values())
        {
            WorldPoint point = location.getLocation();
            assertSame(location, FarmingRegion.fromRegionId(point.getRegionID()));
            assertSame(index.getRegion(location), at(client, index, point.getX(), point.getY(), point.getPlane()));
        }
        assertNull(at(client, index, 3200, 3200, 0));
    }

    private static FarmingRegion2 at(Client client, RegionIndex index, int x, int y, int plane)
    {
        // The player object is shared across calls, so each call replaces the previous position.
        client.getLocalPlayer().setWorldLocation(new WorldPoint(x, y, plane));
        return index.getCurrentRegion();
    }

    @Test
    void compostTypeFromProduce()
    {
        // Only compost produces map to a type; a crop such as POTATO and null both give null.
        assertSame(CompostType.COMPOST, CompostType.fromProduce(CompostType2.COMPOST));
        assertSame(CompostType.ULTRACOMPOST, CompostType.fromProduce(CompostType2.ULTRACOMPOST));
        assertNull(CompostType.fromProduce(CompostType2.POTATO));
        assertNull(CompostType.fromProduce(null));
    }

    @Test
    void birdhouseStateFromVarp()
    {
        // Varp 0 is EMPTY, 4 is BUILT and 5 is SEEDED; the other value tried, 6, is UNKNOWN.
        assertSame(BirdhouseState.EMPTY, BirdhouseState.fromVarp(0));
        assertSame(BirdhouseState.BUILT, BirdhouseState.fromVarp(4));
        assertSame(BirdhouseState.SEEDED, BirdhouseState.fromVarp(5));
        assertSame(BirdhouseState.UNKNOWN, BirdhouseState.fromVarp(6));
    }
}
