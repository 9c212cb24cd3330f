/*
 * Base for tasks that act on the current birdhouse space. run requires bird house mode, birdhouses
 * enabled and a non-null current space. The space's state must also equal one of the states given
 * to the constructor before the call is delegated to acceptTarget. With an empty states array, run
 * always returns false.
 */
package farming.patch;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

public abstract class BirdhouseTask extends Task
{

	protected final FarmerPlugin state;
	private final BirdhouseState[] states;
	protected final SquireFarmerConfig config;

	private final SquireFarmer farmer;

	@Override
	public boolean run()
	{
		if (farmer.getCurrentMode() != FarmerMode.BIRD_HOUSE)
			return false;

		if (!config.birdhouses_enabled())
			return false;

		BirdHouseSpace space = state.getCurrentSpace();

		if (space == null)
			return false;

		boolean found = false;

		// Any matching entry sets found; a space counts if its state equals at least one listed
		// state.
		for (BirdhouseState birdhouseState : states)
		{
			if (state.getState(space) == birdhouseState)
			{
				found = true;
			}
		}

		if (!found)
			return false;
		return acceptTarget(space);
	}

	public abstract boolean acceptTarget(BirdHouseSpace target);

	protected BirdhouseTask(SquireFarmer farmer, SquireFarmerConfig config, FarmerPlugin state, BirdhouseState... states)
	{
		this.farmer = farmer;
		this.config = config;
		this.state = state;
		this.states = states;
	}


}
