/*
 * Holds the bird house item ids plus a second item id per type. FarmerPlugin counts how many of
 * all the bird house ids are carried to size its withdrawal.
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Bird house item id and the logs it is made of.
 */
@Getter
@RequiredArgsConstructor
public enum BirdhouseType
{
    REGULAR(21512, 1511),
    OAK(21515, 1521),
    WILLOW(21518, 1519),
    TEAK(21521, 6333),
    MAPLE(22192, 1517),
    MAHOGANY(22195, 6332),
    YEW(22198, 1515),
    MAGIC(22201, 1513),
    REDWOOD(22204, 19669);

    private final int birdhouseId;
    private final int excludedId;
}
