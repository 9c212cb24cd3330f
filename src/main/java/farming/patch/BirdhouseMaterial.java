/*
 * Each constant carries a single item id, which is read through the generated getId().
 */
package farming.patch;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

/**
 * Seeds that fill a bird house.
 */
@Getter
@RequiredArgsConstructor
public enum BirdhouseMaterial
{
    BARLEY(5305),
    JUTE(5306),
    HAMMERSTONE(5307),
    ASGARNIAN(5308),
    YANILLIAN(5309),
    KRANDORIAN(5310),
    WILDBLOOD(5311);

    private final int id;
}
