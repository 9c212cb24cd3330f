/*
 * Maps player animation ids to the farming action each one shows.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum AnimationType
{
    HERB(2282),
    RAKE(2273),
    DIBBER(2291),
    SPADE(830);

    private final int animationId;

    /**
     * Scans the four constants in order; an id that matches none, such as an idle animation,
     * returns null, so callers must check for it.
     */
    public static AnimationType fromAnimation(int animationId)
    {
        for (AnimationType type : values())
        {
            if (type.animationId == animationId)
            {
                return type;
            }
        }
        return null;
    }
}
