/*
 * Base for tasks that act on a farming patch's nearest object. run() passes a series of gates: the
 * player is idle, FarmTracker has a target plant, the patch is reachable from the player's
 * position, the matcher accepts the patch's current state, and the nearest object is interactable.
 * It then hands off to the subclass's performAction, which usually calls interactWith to look the
 * object up again and apply an action. The three constructors differ only in how they build the
 * matcher.
 */
package farming.patch;

import gg.normetro.farmer.SquireFarmerConfig;

import java.util.function.Consumer;
import java.util.function.Predicate;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;

public abstract class ObjectInteractTask extends FarmTask
{
	/**
	 * Set once by each constructor; the only test of patch state in run().
	 */
	private final Predicate<PatchState> matcher;

	public ObjectInteractTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, Predicate<PatchState> matcher)
	{
		super(farmTracker, config, client);

		this.matcher = matcher;
	}
	public ObjectInteractTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, CropState cropState)
	{
		super(farmTracker, config, client);

		// Enum identity: the predicate matches only when the patch's crop state is this exact
		// constant.
		this.matcher = ((state) -> (state.getCropState() == cropState));
	}

	public ObjectInteractTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, CompostType2 compostType) {
		super(farmTracker, config, client);

		// Compares getProduce() to compostType with ==, so only that same instance matches.
		this.matcher = ((state) -> (state.getProduce() == compostType));
	}

	public boolean interactWith(FarmingPatch plant, Consumer<TileObject> action)
	{
		TileObject nearestObject = plant.getNearestObject(client);

		// With no object found, the action never runs and false tells performAction's caller
		// nothing happened.
		if (null == nearestObject)
			return false;

		action.accept(nearestObject);
		return true;
	}

	public boolean isBusy()
	{
		// Equivalent to !shouldWalk() || isAnimating(): an animating player counts as busy even
		// when walking is allowed.
		return !(Movement.shouldWalk() && !Players.getLocal().isAnimating());
	}

	public boolean run()
	{
		if (isBusy())
			return false;

		FarmingPatch plant = farmTracker.getTargetPlant();
		WorldPoint worldPoint = Players.getLocal().getWorldLocation();

		// Reachability is checked from the player's position, not from the plant's location.
		if (null == plant || !farmTracker.isPatchReachable(worldPoint))
			return false;

		PatchState currentState = plant.getCurrentState();
		if (!matcher.test(currentState))
			return false;

		// Used only for this check; interactWith looks the object up again instead of reusing it.
		final TileObject nearestObject = plant.getNearestObject(client);
		if (!Reachable.isInteractable(nearestObject))
			return false;

		// Every earlier gate returns false, so true comes only from the subclass's own result.
		return performAction(plant);
	}

	public abstract boolean performAction(FarmingPatch plant);
}
