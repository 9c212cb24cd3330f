/*
 * Turns a finished supercompost bin into ultracompost by using volcanic ash on it. accepts picks
 * the bins that qualify and useObject applies the ash to a bin's object. The task is marked
 * blocking with priority 35.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Adding volcanic ash", priority = 35, blocking = true)
public class VolcanicAshTask extends CompostTask
{

    @Inject
    public VolcanicAshTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    // A finished supercompost bin becomes ultracompost with volcanic ash.
    @Override
    public boolean accepts(FarmingPatch patch)
    {
        PatchState patchState = patch.getCurrentState();
        // All three must hold. For example, with ULTRACOMPOST configured, a supercompost bin still
        // GROWING is refused, and a harvestable plain COMPOST bin is refused too.
        return config.compostType() == CompostType.ULTRACOMPOST
            && patchState.getProduce() == CompostType2.SUPERCOMPOST
            && patchState.getCropState() == CropState.HARVESTABLE;
    }

    @Override
    public boolean useObject(TileObject object)
    {
        // 21622: volcanic ash item id
        Item ash = Inventory.getFirst(21622);
        // With no ash in the inventory it returns false, so the task counts as not having acted.
        if (ash == null)
        {
            return false;
        }
        ash.useOn(object);
        return true;
    }
}
