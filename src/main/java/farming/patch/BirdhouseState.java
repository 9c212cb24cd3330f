/*
 * Decodes a space's varp into what stands on it, as FarmerPlugin uses it.
 */
package farming.patch;

public enum BirdhouseState
{
    EMPTY,
    BUILT,
    SEEDED,
    UNKNOWN;

    // The varp holds 3 * birdhouse type index + state.
    public static BirdhouseState fromVarp(int value)
    {
        // Traced: 0 is EMPTY, 4 is BUILT and 5 is SEEDED. Any other multiple of three, such as 3,
        // and every negative value fall to UNKNOWN.
        if (value == 0)
        {
            return EMPTY;
        }
        if (value % 3 == 1)
        {
            return BUILT;
        }
        if (value % 3 == 2)
        {
            return SEEDED;
        }
        return UNKNOWN;
    }
}
