/*
 * Links each bush crop to its produce entry and to a CropItem; the produce's BUSH patch type
 * places it in bush decoding. Its growth stages run from 5 for redberries to 8 for the last three.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum BushType implements PatchSource
{
    REDBERRIES(CompostType2.REDBERRIES, CropItem.REDBERRY),
    CADAVABERRIES(CompostType2.CADAVABERRIES, CropItem.CADAVABERRY),
    DWELLBERRIES(CompostType2.DWELLBERRIES, CropItem.DWELLBERRY),
    JANGERBERRIES(CompostType2.JANGERBERRIES, CropItem.JANGERBERRY),
    WHITEBERRIES(CompostType2.WHITEBERRIES, CropItem.WHITEBERRY),
    POISON_IVY(CompostType2.POISON_IVY, CropItem.POISON_IVY);

    private final CompostType2 produce;
    private final CropItem patch;
}
