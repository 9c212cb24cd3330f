/*
 * Checks behaviour of SquireFarmer once started. Run is toggled on by energy, and stopping removes
 * overlays and tasks. The state panel shows the task and mode, spores are picked up only when
 * enabled, and the farmer waits at the login screen when nothing is due.
 */
package gg.normetro.farmer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.runelite.api.GameState;
import net.runelite.api.TileItem;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayManager;
import net.runelite.client.ui.overlay.OverlayPanel;

import org.junit.jupiter.api.Test;

class StartTest
{
    @Test
    void runIsTurnedOnOnlyAboveTheEnergyThreshold()
    {
        TestWorld rested = new TestWorld();
        // 80 energy is enough to toggle run on within one tick, while 5 leaves it off.
        rested.client.setEnergy(80);
        rested.start().tick(1);
        assertTrue(rested.client.isRunEnabled());
        assertTrue(rested.log().contains("toggle run on"));

        TestWorld tired = new TestWorld();
        tired.client.setEnergy(5);
        tired.start().tick(1);
        assertFalse(tired.client.isRunEnabled());
    }

    @Test
    void stopRemovesTheOverlaysAndTheTasks()
    {
        TestWorld world = TestWorld.birdhouses(0, 5, 5, 5).carrying().start();
        world.client.setEnergy(80);
        OverlayManager overlays = world.get(OverlayManager.class);
        // Start adds two overlays, one of them the OverlayPanel that
        // statePanelShowsTheTaskAndTheMode reads.
        assertEquals(2, overlays.getOverlays().size());

        world.get(SquireFarmer.class).shutDown();
        // After shutDown, ticking does nothing, even though an empty space and a carried birdhouse
        // would otherwise be built on. No overlays remain and the log stays empty.
        world.tick(2);
        assertTrue(overlays.getOverlays().isEmpty());
        assertTrue(world.log().isEmpty());
    }

    @Test
    void statePanelShowsTheTaskAndTheMode()
    {
        TestWorld world = TestWorld.birdhouses(0, 5, 5, 5).carrying().start();
        OverlayPanel panel = (OverlayPanel) world.get(OverlayManager.class).getOverlays().stream()
            .filter(o -> o instanceof OverlayPanel).findFirst().orElseThrow();
        world.tick(1);
        List<String> lines = panel.getPanelComponent().getLines();
        assertTrue(lines.get(2).endsWith("| Building birdhouse"), lines.toString());
        assertTrue(lines.get(3).endsWith("| BIRD_HOUSE"), lines.toString());
        assertTrue(lines.get(4).endsWith("| null"), lines.toString());
    }

    @Test
    void sporesArePickedUpUnderwaterOnlyWhenEnabled()
    {
        WorldPoint underwater = new WorldPoint(3730, 10270, 1);
        TestWorld enabled = new TestWorld().at(underwater).set("fossil_island_underwaterSpores", true);
        enabled.client.getGroundItems().add(new TileItem(21490, "Seaweed spore", underwater, "Take"));
        // A spore item under the player plus the setting make the spore task act; without the
        // setting no task acts.
        assertEquals("Picking up seaweed spores", enabled.start().tick(1).task());

        TestWorld disabled = new TestWorld().at(underwater);
        disabled.client.getGroundItems().add(new TileItem(21490, "Seaweed spore", underwater, "Take"));
        assertNull(disabled.start().tick(1).task());
    }

    @Test
    void waitingLoggedOutPutsTheSavedLoginBackWhenNoRunIsDue()
    {
        TestWorld world = new TestWorld().set("log", true);
        // At the login screen with no run due, the farmer waits, and the username typed here ends
        // up null.
        world.client.setGameState(GameState.LOGIN_SCREEN);
        world.client.setUsername("typed");
        world.start().tick(1);
        assertEquals("Waiting logged out", world.task());
        assertNull(world.client.getUsername());
    }
}
