package farming.patch;

import lombok.Value;
import net.unethicalite.api.game.Vars;

@Value
public class PatchState {
    CompostType2 produce;
    CropState cropState;
    int stage;

    public PatchState(CompostType2 produce, CropState cropState, int stage) {
        this.produce = produce;
        this.cropState = cropState;
        this.stage = stage;
    }

    /**
     * A patch can take a plant if:
     * - It has no crop state.
     * - It is at stage 0 with only weeds.
     * - It has weeds and the compost varbit is set.
     */
    public boolean canPlant() {
        int compostState = Vars.getBit(5557) > 0 ? 1 : 0;
        return
                cropState == CropState.EMPTY
                        || (stage == 0 && produce == CompostType2.WEEDS)
                        || (produce == CompostType2.WEEDS && compostState != 0);
    }

    public int getProgress() {
        switch (cropState) {
            case HARVESTABLE:
                return produce.getHarvestableProgress();
            case GROWING:
                return produce.getGrowingProgress();
        }

        return 0;
    }

    /**
     * Harvestable and filling patches use the produce's harvest yield, all others its default yield.
     */
    public int getYield() {
        return cropState == CropState.HARVESTABLE || cropState == CropState.FILLING ?
                produce.getHarvestYield() : produce.getDefaultYield();
    }
}
