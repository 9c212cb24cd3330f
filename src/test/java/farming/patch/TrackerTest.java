/*
 * Checks what the trackers record. FarmTracker derives herb status from a patch varbit, and
 * FarmerPlugin keeps the birdhouse mode, current space and status. A dialog listener sets a
 * per-patch profile flag only while the plug-in runs.
 */
package farming.patch;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.TestWorld;

import java.time.Duration;
import java.time.Instant;

import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;

import org.junit.jupiter.api.Test;

class TrackerTest
{
    @Test
    void herbPatchesAreRecordedAndCompletedOnceAllAreDone()
    {
        TestWorld world = new TestWorld().at(FarmingRegion.FALADOR.getLocation());
        // Value 5 reads as IN_PROGRESS after two ticks, and changing it to 8 reads as COMPLETED
        // after one more.
        world.client.setVarbit(4774, 5);
        world.start().tick(2);
        FarmTracker herbs = world.get(FarmTracker.class);
        assertEquals(TimerStatus.IN_PROGRESS, herbs.getFreshStatus(TimerKey.HERB));

        world.client.setVarbit(4774, 8);
        world.tick(1);
        assertEquals(TimerStatus.COMPLETED, herbs.getFreshStatus(TimerKey.HERB));
        // The plan stops at the location profiles' hidden config keys, so no location is worked.
        assertNull(herbs.getTargetRegion());
    }

    @Test
    void birdhouseModeWorksTheEmptySpaceAndCompletesWhenAllCanBeEmptied()
    {
        // Only the second space is empty (0), so it becomes the current space and the status is
        // IN_PROGRESS.
        TestWorld world = TestWorld.birdhouses(5, 0, 5, 5).start();
        FarmerPlugin birdhouses = world.get(FarmerPlugin.class);
        assertEquals(FarmerMode.BIRD_HOUSE, world.get(SquireFarmer.class).getCurrentMode());
        assertEquals(BirdHouseSpace.MEADOW_SOUTH, birdhouses.getCurrentSpace());
        birdhouses.refreshStatus();
        assertEquals(TimerStatus.IN_PROGRESS, birdhouses.getStatus());

        // Seeding that space (5) and back-dating every space's timestamp by 51 minutes makes all
        // spaces emptiable, which yields COMPLETED.
        world.client.setVarp(BirdHouseSpace.MEADOW_SOUTH.getVarp(), 5);
        world.tick(2);
        long ready = Instant.now().getEpochSecond() - Duration.ofMinutes(51).toSeconds();
        birdhouses.getBirdhouseData().replaceAll((space, data) -> new BirdHouseData(space, data.getVarp(), ready));
        birdhouses.refreshStatus();
        assertEquals(TimerStatus.COMPLETED, birdhouses.getStatus());

        // The same world with birdhouses disabled gives no current mode.
        TestWorld disabled = TestWorld.birdhouses(5, 0, 5, 5).set("birdhouses_enabled", false).start();
        assertNull(disabled.get(SquireFarmer.class).getCurrentMode());
    }

    @Test
    void npcHiderListensFromStartUntilStop()
    {
        TestWorld world = new TestWorld().at(FarmingRegion.FALADOR.getLocation()).start();
        // Fills the NPC dialog widgets of group 231 with a name and a head model, so the listener
        // can react on the next tick.
        world.client.setWidget(231, WidgetInfo.DIALOG_NPC_TEXT.getChildId(), new Widget("", 0, -1));
        world.client.setWidget(231, WidgetInfo.DIALOG_NPC_NAME.getChildId(), new Widget("Elstan", 0, -1));
        world.client.setWidget(231, WidgetInfo.DIALOG_NPC_HEAD_MODEL.getChildId(), new Widget(null, 2, 2664));
        String patch = world.get(RegionIndex.class).getRegion(FarmingRegion.FALADOR).getPatches()[0].getKey();

        world.tick(1);
        // The first Falador patch's profile key is now true.
        assertEquals(Boolean.TRUE, world.config.getRSProfileConfiguration("", patch, Boolean.class));

        // The key is unset and the plug-in is stopped; the key staying unset after another tick
        // shows that the listener was removed.
        world.config.unsetRSProfileConfiguration("", patch);
        world.get(SquireFarmer.class).shutDown();
        world.tick(1);
        assertNull(world.config.getRSProfileConfiguration("", patch, Boolean.class));
    }
}
