/*
 * Runs the birdhouse cycle end to end through TestWorld. Each test sets one varp per space plus
 * what is carried or banked, ticks the plug-in, and checks the action log and the task that last
 * acted. A varp of 0 is an empty space, 4 a built one and 5 a seeded one, the same as
 * BirdhouseState.fromVarp in ModelTest.
 */
package farming.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.farmer.TestWorld;

import java.time.Duration;
import java.time.Instant;
import java.util.List;

import net.runelite.api.InventoryID;

import org.junit.jupiter.api.Test;

class BirdhouseRunTest
{
    @Test
    void bankingTakesSeedsToolsAndABirdhouseThenBuilds()
    {
        // Only the first space is empty and nothing is carried, so the bank is used first. Six
        // ticks produce the six logged actions in the order asserted below.
        TestWorld world = TestWorld.birdhouses(0, 5, 5, 5).item(InventoryID.BANK, 5308, "Asgarnian seed", 20)
            .item(InventoryID.BANK, 1755, "Chisel", 1).item(InventoryID.BANK, 2347, "Hammer", 1)
            .item(InventoryID.BANK, 21515, "Oak bird house", 3).start().tick(6);
        // All 20 seeds are withdrawn, but only one of the three banked birdhouses, since a single
        // space is empty.
        assertEquals(List.of("interact Bank on Bank booth", "withdraw 5308 x20", "withdraw 1755 x1", "withdraw 2347 x1",
            "withdraw 21515 x1", "use Oak bird house on Space"), world.log());
    }

    @Test
    void anEmptySpaceGetsABirdhouse()
    {
        // With the run's items already carried, no banking happens and one tick builds on the
        // empty first space.
        TestWorld world = TestWorld.birdhouses(0, 5, 5, 5).carrying().start().tick(1);
        assertEquals(List.of("use Oak bird house on Space"), world.log());
    }

    @Test
    void aBuiltBirdhouseGetsSeeds()
    {
        // Here the second space is built (4) and the rest are seeded, so seeding is the task that
        // acts.
        TestWorld world = TestWorld.birdhouses(5, 4, 5, 5).carrying().start().tick(1);
        assertEquals("Seeding birdhouse", world.task());
        assertEquals(List.of("use Asgarnian seed on Space"), world.log());
    }

    @Test
    void aReadyBirdhouseIsEmptiedThroughItsDialog()
    {
        TestWorld world = TestWorld.birdhouses(5, 5, 5, 5).carrying().start();
        FarmerPlugin birdhouses = world.get(FarmerPlugin.class);
        // A timestamp 51 minutes in the past makes the seeded MEADOW_NORTH space emptiable on the
        // next tick.
        long ready = Instant.now().getEpochSecond() - Duration.ofMinutes(51).toSeconds();
        birdhouses.getBirdhouseData().put(BirdHouseSpace.MEADOW_NORTH, new BirdHouseData(BirdHouseSpace.MEADOW_NORTH, 5, ready));

        world.tick(1);
        assertEquals("Emptying birdhouse", world.task());
        // Nothing is pending while the dismantle dialog has not yet appeared.
        assertTrue(birdhouses.getPendingSpaces().isEmpty());

        world.client.getDialogOptions().add("Dismantle and discard the birdhouse");
        world.tick(1);
        // Once the dialog option is taken, the space becomes pending again. Its timestamp is moved
        // 300 seconds past the back-dated value.
        assertTrue(birdhouses.getPendingSpaces().contains(BirdHouseSpace.MEADOW_NORTH));
        assertEquals(ready + 300, birdhouses.getBirdhouseData().get(BirdHouseSpace.MEADOW_NORTH).getTimestamp());
    }

    @Test
    void seedsGoBackToTheOpenBankWhenNoSpaceNeedsWork()
    {
        // Every space is seeded and the bank is open, so the 10 carried seeds are deposited
        // instead of being used.
        TestWorld world = TestWorld.birdhouses(5, 5, 5, 5).item(InventoryID.INVENTORY, 5308, "Asgarnian seed", 10);
        world.client.setBankOpen(true);
        world.start().tick(1);
        assertEquals("Depositing birdhouse materials", world.task());
        assertEquals(List.of("deposit 5308 x10"), world.log());
    }
}
