/*
 * Pairs giant seaweed produce with its CropItem; this is the only seaweed entry.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum FarmItem implements PatchSource
{
    GIANT_SEAWEED(CompostType2.GIANT_SEAWEED, CropItem.SEAWEED_SPORE);

    private final CompostType2 produce;
    private final CropItem patch;
}
