/*
 * Checks banking before a run. When a named loadout is configured, its missing items are withdrawn
 * from the bank first, and carried items skip the bank. The world is the birdhouse meadow with the
 * first space empty, so the run that follows builds a birdhouse.
 */
package farming.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.TestWorld;

import java.util.List;

import net.runelite.api.InventoryID;
import net.runelite.client.plugins.squire.BankLoadouts;
import net.runelite.client.plugins.squire.bankloadouts.BankLoadout;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelector;
import net.runelite.client.plugins.squire.inventory.InventorySetup;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PreRunBankTest
{
    @BeforeAll
    static void saveLoadout()
    {
        // Saved once for every test. Listing 952 twice and 5341 once leads to the withdrawals "952
        // x2" and "5341 x1" expected below.
        BankLoadouts.save(new BankLoadout("Herb run", new InventorySetup(952, 952, -1, 5341)));
    }

    private static TestWorld world()
    {
        // Every test starts from this world with the run's items carried and the saved loadout
        // selected by name.
        return TestWorld.birdhouses(0, 5, 5, 5).carrying().set("bankLoadout", new LoadoutSelector("Herb run"));
    }

    @Test
    void theLoadoutIsWithdrawnBeforeTheRun()
    {
        TestWorld world = world().item(InventoryID.BANK, 952, "Spade", 5).item(InventoryID.BANK, 5341, "Rake", 1)
            .start().tick(2);
        assertEquals("Banking before doing a run", world.task());
        // containsAll is used because other entries can appear in the log besides these three.
        assertTrue(world.log().containsAll(List.of("interact Bank on Bank booth", "withdraw 952 x2", "withdraw 5341 x1")));

        // One more tick finishes banking: the farmer reports not running and the run moves on to
        // building.
        world.tick(1);
        assertFalse(world.get(SquireFarmer.class).isRunning());
        assertEquals("Building birdhouse", world.task());
    }

    @Test
    void aCarriedLoadoutNeedsNoBank()
    {
        TestWorld world = world().item(InventoryID.INVENTORY, 952, "Spade", 2).item(InventoryID.INVENTORY, 5341, "Rake", 1)
            .start().tick(1);
        // With the loadout's items already carried, the first tick goes straight to building.
        assertFalse(world.get(SquireFarmer.class).isRunning());
        assertEquals(List.of("use Oak bird house on Space"), world.log());
    }
}
