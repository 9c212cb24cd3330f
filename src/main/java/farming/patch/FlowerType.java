/*
 * Links each flower crop to its produce entry and a CropItem; all flower produce share four stages
 * of five minutes and a harvest of one.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum FlowerType implements PatchSource
{
    MARIGOLD(CompostType2.MARIGOLD, CropItem.MARIGOLD),
    ROSEMARY(CompostType2.ROSEMARY, CropItem.ROSEMARY),
    NASTURTIUM(CompostType2.NASTURTIUM, CropItem.NASTURTIUM),
    WOAD(CompostType2.WOAD, CropItem.WOAD),
    LIMPWURT(CompostType2.LIMPWURT, CropItem.LIMPWURT),
    WHITE_LILY(CompostType2.WHITE_LILY, CropItem.WHITE_LILY);

    private final CompostType2 produce;
    private final CropItem patch;
}
