/*
 * Contract for choosing a farming patch and reporting the current region and whether selection is
 * enabled.
 */
package farming.patch;

public interface PatchSelection {
    FarmingPatch selectPatch();
    boolean isEnabled();
    FarmingRegion2 getCurrentRegion();
}
