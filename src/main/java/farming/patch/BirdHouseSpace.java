/*
 * Lists the four bird house spaces. Each has the varp that FarmerPlugin reads for its state, the
 * object id used to find it nearby, and its tile.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import net.runelite.api.coords.WorldPoint;

@Getter
@RequiredArgsConstructor
public enum BirdHouseSpace
{
    MEADOW_NORTH(1626, 30565, new WorldPoint(3677, 3882, 0)),
    MEADOW_SOUTH(1627, 30566, new WorldPoint(3679, 3815, 0)),
    VALLEY_NORTH(1628, 30567, new WorldPoint(3768, 3761, 0)),
    VALLEY_SOUTH(1629, 30568, new WorldPoint(3763, 3755, 0));

    private final int varp;
    private final int objectId;
    private final WorldPoint location;
}
