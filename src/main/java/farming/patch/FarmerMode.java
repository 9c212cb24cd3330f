/*
 * Names the two kinds of run: herb patches or bird houses.
 */
package farming.patch;

public enum FarmerMode
{
    HERB,
    BIRD_HOUSE
}
