/*
 * Decodes a patch's raw value into produce, condition and stage. CompostType2 declaration order
 * serves as the layout for each patch type's values.
 */
package farming.patch;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor
public enum PatchType
{
    ALLOTMENT("Allotment"),
    HERB("Herb patch"),
    FLOWER("Flower patch"),
    BUSH("Bush patch"),
    GRAPES("Grapevine"),
    SEAWEED("Seaweed patch"),
    COMPOST("Compost Bin"),
    GIANT_COMPOST("Big Compost Bin");

    private final String name;

    public PatchState stateFor(int value)
    {
        // GIANT_COMPOST decodes with the COMPOST produce list, since no produce has GIANT_COMPOST
        // as its type.
        if (this == COMPOST || this == GIANT_COMPOST)
        {
            return compostStateFor(value);
        }
        if (value >= 0 && value <= 2)
        {
            // Weeds count down: 0 gives stage 3 and 2 gives stage 1.
            return new PatchState(CompostType2.WEEDS, CropState.GROWING, 3 - value);
        }
        if (value == 3)
        {
            return new PatchState(CompostType2.WEEDS, CropState.EMPTY, 0);
        }
        // Produce i of this type (CompostType2 order) takes yield + 3 values from 4 on: growing stages
        // 0..yield-1, then three harvestable values, all at stage = yield. Diseased: 128 + 3i + k,
        // dead: 128 + 3n + 3i + k (n produce, k = 0..2, stage k + 1).
        List<CompostType2> produce = produceOf(this);
        int base = 4;
        // Herb example: every herb has 4 stages, so each takes 7 values. Value 4 is GUAM stage 0,
        // 8 to 10 are GUAM harvestable at stage 4, and 11 is MARRENTILL stage 0.
        for (CompostType2 p : produce)
        {
            if (value >= base && value < base + p.getYield())
            {
                return new PatchState(p, CropState.GROWING, value - base);
            }
            if (value >= base + p.getYield() && value < base + p.getYield() + 3)
            {
                return new PatchState(p, CropState.HARVESTABLE, p.getYield());
            }
            base += p.getYield() + 3;
        }
        // With 14 herbs, 128 is diseased GUAM stage 1, and 170 (index 42) is dead GUAM stage 1,
        // since 42 / 3 = 14 wraps to 0. Values between the growing ranges and 128, or past 128 +
        // 6n, give null.
        int index = value - 128;
        if (index >= 0 && index < 6 * produce.size())
        {
            CropState state = index < 3 * produce.size() ? CropState.DISEASED : CropState.DEAD;
            return new PatchState(produce.get(index / 3 % produce.size()), state, index % 3 + 1);
        }
        return null;
    }

    // 0 empty; per compost type k, from 1 + 32k: 15 filling (stage = items), 2 rotting (stage 0, 1),
    // 15 harvestable (stage = buckets left).
    private static PatchState compostStateFor(int value)
    {
        if (value == 0)
        {
            return new PatchState(null, CropState.EMPTY, 0);
        }
        List<CompostType2> produce = produceOf(COMPOST);
        int k = (value - 1) / 32;
        // The sign check is needed because integer division truncates toward zero: -1 gives k = 0
        // and would otherwise decode.
        if (value < 0 || k >= produce.size())
        {
            return null;
        }
        int offset = value - 1 - 32 * k;
        if (offset < 15)
        {
            // Traced: 1 is COMPOST filling with 1 item, and 16 and 17 are rotting stages 0 and 1.
            // 18 is harvestable with 15 left and 32 leaves 1. 33 starts SUPERCOMPOST, and 97 and
            // up give null.
            return new PatchState(produce.get(k), CropState.FILLING, offset + 1);
        }
        if (offset < 17)
        {
            return new PatchState(produce.get(k), CropState.GROWING, offset - 15);
        }
        return new PatchState(produce.get(k), CropState.HARVESTABLE, 32 - offset);
    }

    private static List<CompostType2> produceOf(PatchType type)
    {
        // Keeps CompostType2 declaration order, which the decoding depends on.
        return Stream.of(CompostType2.values()).filter(p -> p.getPatchType() == type).collect(Collectors.toList());
    }
}
