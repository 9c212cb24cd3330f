/*
 * Holds growth data shared by patch decoding and timing. PatchType.stateFor sizes each produce's
 * range of values from its stage count. FarmTracker multiplies the remaining stages by minutes per
 * stage to predict when a patch is done.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * The produce of a patch: patch type, item id, growth stages before harvestable, minutes per stage,
 * harvests of a harvestable patch.
 */
@Getter
@RequiredArgsConstructor
public enum CompostType2
{
    /**
     * WEEDS has no patch type, so it is never in a patch type's produce list; stateFor produces it
     * directly only from the weed and empty values.
     */
    WEEDS(null, 6055, 3, 5, 0),
    /**
     * Declaration order within a patch type decides the decoded values. Inserting or moving a
     * constant shifts every later produce of that type: GUAM takes values 4 to 10 and MARRENTILL
     * starts at 11.
     */
    GUAM(PatchType.HERB, 199, 4, 20, 3),
    MARRENTILL(PatchType.HERB, 201, 4, 20, 3),
    TARROMIN(PatchType.HERB, 203, 4, 20, 3),
    HARRALANDER(PatchType.HERB, 205, 4, 20, 3),
    RANARR(PatchType.HERB, 207, 4, 20, 3),
    TOADFLAX(PatchType.HERB, 3049, 4, 20, 3),
    IRIT(PatchType.HERB, 209, 4, 20, 3),
    AVANTOE(PatchType.HERB, 211, 4, 20, 3),
    KWUARM(PatchType.HERB, 213, 4, 20, 3),
    SNAPDRAGON(PatchType.HERB, 3051, 4, 20, 3),
    CADANTINE(PatchType.HERB, 215, 4, 20, 3),
    LANTADYME(PatchType.HERB, 2485, 4, 20, 3),
    DWARF_WEED(PatchType.HERB, 217, 4, 20, 3),
    TORSTOL(PatchType.HERB, 219, 4, 20, 3),
    POTATO(PatchType.ALLOTMENT, 1942, 4, 10, 3),
    ONION(PatchType.ALLOTMENT, 1957, 4, 10, 3),
    CABBAGE(PatchType.ALLOTMENT, 1965, 4, 10, 3),
    TOMATO(PatchType.ALLOTMENT, 1982, 4, 10, 3),
    SWEETCORN(PatchType.ALLOTMENT, 5986, 6, 10, 3),
    STRAWBERRY(PatchType.ALLOTMENT, 5504, 6, 10, 3),
    WATERMELON(PatchType.ALLOTMENT, 5982, 8, 10, 3),
    SNAPE_GRASS(PatchType.ALLOTMENT, 231, 7, 10, 3),
    MARIGOLD(PatchType.FLOWER, 6010, 4, 5, 1),
    ROSEMARY(PatchType.FLOWER, 6014, 4, 5, 1),
    NASTURTIUM(PatchType.FLOWER, 6012, 4, 5, 1),
    WOAD(PatchType.FLOWER, 1793, 4, 5, 1),
    LIMPWURT(PatchType.FLOWER, 225, 4, 5, 1),
    WHITE_LILY(PatchType.FLOWER, 22932, 4, 5, 1),
    REDBERRIES(PatchType.BUSH, 1951, 5, 20, 4),
    CADAVABERRIES(PatchType.BUSH, 753, 6, 20, 4),
    DWELLBERRIES(PatchType.BUSH, 2126, 7, 20, 4),
    JANGERBERRIES(PatchType.BUSH, 247, 8, 20, 4),
    WHITEBERRIES(PatchType.BUSH, 239, 8, 20, 4),
    POISON_IVY(PatchType.BUSH, 6018, 8, 20, 4),
    GRAPES(PatchType.GRAPES, 1987, 7, 5, 5),
    GIANT_SEAWEED(PatchType.SEAWEED, 21504, 4, 10, 3),
    COMPOST(PatchType.COMPOST, 6032, 2, 45, 15),
    SUPERCOMPOST(PatchType.COMPOST, 6034, 2, 45, 15),
    ULTRACOMPOST(PatchType.COMPOST, 21483, 2, 45, 15);

    private final PatchType patchType;
    private final int id;
    /**
     * Counts growth stages before harvestable, not an amount harvested. For example, RANARR from
     * stage 0 is ready after 4 × 20 = 80 minutes.
     */
    private final int yield;
    private final int minutesPerStage;
    private final int harvestYield;

    /**
     * These three return the same value for every constant.
     */
    public int getDefaultYield()
    {
        return 0;
    }

    public int getGrowingProgress()
    {
        return 0;
    }

    public int getHarvestableProgress()
    {
        return 100;
    }
}
