/*
 * Lists herb choices for a location profile. NOTHING and DEFAULT carry no produce or item, and the
 * rest pair a herb produce with a CropItem.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum HerbMode implements PatchSource
{
    /**
     * Both null pairs still behave differently: FarmTracker.isHerbsSelected treats NOTHING as no
     * herbs but counts DEFAULT as selected.
     */
    NOTHING(null, null),
    DEFAULT(null, null),
    GUAM(CompostType2.GUAM, CropItem.GUAM_SEED),
    MARRENTILL(CompostType2.MARRENTILL, CropItem.MARRENTILL_SEED),
    TARROMIN(CompostType2.TARROMIN, CropItem.TARROMIN_SEED),
    HARRALANDER(CompostType2.HARRALANDER, CropItem.HARRALANDER_SEED),
    RANARR(CompostType2.RANARR, CropItem.RANARR_SEED),
    TOADFLAX(CompostType2.TOADFLAX, CropItem.TOADFLAX_SEED),
    IRIT(CompostType2.IRIT, CropItem.IRIT_SEED),
    AVANTOE(CompostType2.AVANTOE, CropItem.AVANTOE_SEED),
    KWUARM(CompostType2.KWUARM, CropItem.KWUARM_SEED),
    SNAPDRAGON(CompostType2.SNAPDRAGON, CropItem.SNAPDRAGON_SEED),
    CADANTINE(CompostType2.CADANTINE, CropItem.CADANTINE_SEED),
    LANTADYME(CompostType2.LANTADYME, CropItem.LANTADYME_SEED),
    DWARF_WEED(CompostType2.DWARF_WEED, CropItem.DWARF_WEED_SEED),
    TORSTOL(CompostType2.TORSTOL, CropItem.TORSTOL_SEED);

    private final CompostType2 produce;
    private final CropItem patch;
}
