/*
 * Pairs each allotment crop with its produce entry and a CropItem, and builds the state such a
 * patch shows when it is ready to harvest.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum AllotmentType implements PatchSource
{
    POTATO(CompostType2.POTATO, CropItem.POTATO),
    ONION(CompostType2.ONION, CropItem.ONION),
    CABBAGE(CompostType2.CABBAGE, CropItem.CABBAGE),
    TOMATO(CompostType2.TOMATO, CropItem.TOMATO),
    SWEETCORN(CompostType2.SWEETCORN, CropItem.SWEETCORN),
    STRAWBERRY(CompostType2.STRAWBERRY, CropItem.STRAWBERRY),
    WATERMELON(CompostType2.WATERMELON, CropItem.WATERMELON),
    SNAPE_GRASS(CompostType2.SNAPE_GRASS, CropItem.SNAPE_GRASS);

    private final CompostType2 produce;
    private final CropItem patch;

    /**
     * The state of this produce when harvestable.
     */
    public PatchState getPatchState()
    {
        // Stage is the produce's growth-stage count, which matches what PatchType.stateFor reports
        // for a harvestable allotment; for WATERMELON that is stage 8.
        return new PatchState(produce, CropState.HARVESTABLE, produce.getYield());
    }
}
