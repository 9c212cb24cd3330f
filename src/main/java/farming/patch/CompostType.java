/*
 * Narrows CompostType2 down to the three compost produce.
 */
package farming.patch;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public enum CompostType
{
    COMPOST(CompostType2.COMPOST),
    SUPERCOMPOST(CompostType2.SUPERCOMPOST),
    ULTRACOMPOST(CompostType2.ULTRACOMPOST);

    private final CompostType2 produce;

    /**
     * Compares by identity over the three constants; any non-compost produce, WEEDS or null
     * returns null.
     */
    public static CompostType fromProduce(CompostType2 produce)
    {
        for (CompostType type : values())
        {
            if (type.produce == produce)
            {
                return type;
            }
        }
        return null;
    }
}
