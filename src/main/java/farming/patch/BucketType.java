/*
 * Holds the item and widget child ids of each leprechaun item; FarmTracker checks the rake, dibber
 * and spade item ids against the inventory.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Items kept by the tool leprechaun: item id, child of the withdraw side (group 125), child of the
 * store side (group 126).
 */
@Getter
@RequiredArgsConstructor
public enum BucketType
{
    /**
     * Every store-side child is the withdraw-side child plus ten, as 10 and 20 here show.
     */
    EMPTY_BUCKET(1925, 10, 20),
    COMPOST(6032, 11, 21),
    SUPER_COMPOST(6034, 12, 22),
    ULTRA_COMPOST(21483, 13, 23),
    BOTTOMLESS_BUCKET(22997, 14, 24),
    RAKE(5341, 15, 25),
    SEED_DIBBER(5343, 16, 26),
    SPADE(952, 17, 27);

    private final int itemId;
    private final int primaryWidgetChildId;
    private final int secondaryWidgetChildId;
}
