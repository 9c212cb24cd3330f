/*
 * Abstract base for injected tasks that share the farm tracker, plugin config and game client, and
 * that stay asleep unless the tracker has herbs selected.
 */
package farming.patch;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.farmer.SquireFarmerConfig;

import javax.inject.Inject;

import net.runelite.api.Client;

public abstract class FarmTask extends Task
{
    protected final FarmTracker farmTracker;
    protected final Client client;
    protected final SquireFarmerConfig config;

    @Inject
    public FarmTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        this.farmTracker = farmTracker;
        this.config = config;
        this.client = client;
    }

    /**
     * The negation makes this return true when herbs are unselected or when the base task itself
     * reports sleeping.
     */
    @Override
    public boolean sleeping()
    {
        // Awake only while herbs are selected and the base task is awake
        return !(farmTracker.isHerbsSelected() && !super.sleeping());
    }
}
