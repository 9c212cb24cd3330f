/*
 * The single grapevine entry: grape produce with seven stages of five minutes.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum GrapeType implements PatchSource
{
    GRAPES(CompostType2.GRAPES, CropItem.GRAPE_SEED);

    private final CompostType2 produce;
    private final CropItem patch;
}
