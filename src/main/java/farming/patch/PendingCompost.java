package farming.patch;

import com.google.common.annotations.VisibleForTesting;

import java.time.Instant;

import lombok.AllArgsConstructor;
import lombok.Value;

import net.runelite.api.coords.WorldPoint;

@VisibleForTesting
@Value
@AllArgsConstructor
class PendingCompost
{
	Instant timeout;
	WorldPoint patchLocation;
	FarmingPatch farmingPatch;

	@Override
	public String toString()
	{
		return "CompostTracker.PendingCompost(timeout=" + getTimeout() + ", patchLocation=" + getPatchLocation()
			+ ", farmingPatch=" + getFarmingPatch() + ")";
	}
}
