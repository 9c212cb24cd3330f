package farming.patch;

import lombok.Value;

@Value
public class PatchPrediction {
	private static int[] constants;
	private final CompostType2 produce;
	private final long doneEstimate;
	private final int stage;
	private final CropState cropState;
	private final int stages;

	private static void initConstants() {
		constants = new int[5];
		constants[0] = 1;
		constants[1] = 0;
		constants[2] = 248 ^ 195;
		constants[3] = 75 + 49 - 61 + 117 ^ 141 + 73 - 198 + 132;
		constants[4] = 130 ^ 144 ^ (141 ^ 180);
	}

	@Override
	public boolean equals(Object other) {
		if (isSame(other, this)) {
			return constants[0] != 0;
		} else if (isZero(other instanceof PatchPrediction ? 1 : 0)) {
			return constants[1] != 0;
		} else {
			PatchPrediction p = (PatchPrediction)other;
			if (isNonZero(compare(this.getDoneEstimate(), p.getDoneEstimate()))) {
				return constants[1] != 0;
			}

			if (isNotEqual(this.getStage(), p.getStage())) {
				return constants[1] != 0;
			}

			if (isNotEqual(this.getStages(), p.getStages())) {
				return constants[1] != 0;
			}

			CompostType2 thisProduce = this.getProduce();
			CompostType2 pProduce = p.getProduce();
			if (isNull(thisProduce)) {
				if (isNotNull(pProduce)) {
					return constants[1] != 0;
				}
			} else if (isZero(thisProduce.equals(pProduce) ? 1 : 0)) {
				return constants[1] != 0;
			}

			CropState thisCropState = this.getCropState();
			CropState pCropState = p.getCropState();
			if (isNull(thisCropState)) {
				if (isNotNull(pCropState)) {
					return constants[1] != 0;
				}
			} else if (isZero(thisCropState.equals(pCropState) ? 1 : 0)) {
				return constants[1] != 0;
			}

			return constants[0] != 0;
		}
	}

	private static boolean isNonZero(int value) {
		return value != 0;
	}

	private static boolean isNotEqual(int first, int second) {
		return first != second;
	}

	public long getDoneEstimate() {
		return this.doneEstimate;
	}

	private static boolean isNotNull(Object value) {
		return value != null;
	}

	public int getStage() {
		return this.stage;
	}

	public PatchPrediction(CompostType2 produce, CropState cropState, long doneEstimate, int stage, int stages) {
		this.produce = produce;
		this.cropState = cropState;
		this.doneEstimate = doneEstimate;
		this.stage = stage;
		this.stages = stages;
	}

	@Override
	public int hashCode() {
		int prime = constants[2];
		int result = constants[0];
		long estimate = this.getDoneEstimate();
		result = result * prime + (int)(estimate ^ estimate >>> constants[3]);
		result = result * prime + this.getStage();
		result = result * prime + this.getStages();
		CompostType2 produce = this.getProduce();
		result = result * prime;
		int fieldHash;
		if (isNull(produce)) {
			fieldHash = constants[4];
		} else {
			fieldHash = produce.hashCode();
		}

		result += fieldHash;
		CropState state = this.getCropState();
		result = result * prime;
		if (isNull(state)) {
			fieldHash = constants[4];
		} else {
			fieldHash = state.hashCode();
		}

		result += fieldHash;
		return result;
	}

	private static boolean isSame(Object first, Object second) {
		return first == second;
	}

	public int getStages() {
		return this.stages;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	@Override
	public String toString() {
		return "PatchPrediction(produce="
			+ this.getProduce()
			+ ", cropState="
			+ this.getCropState()
			+ ", doneEstimate="
			+ this.getDoneEstimate()
			+ ", stage="
			+ this.getStage()
			+ ", stages="
			+ this.getStages()
			+ ")";
	}

	public CropState getCropState() {
		return this.cropState;
	}

	private static int compare(long first, long second) {
		return first < second ? -1 : (first == second ? 0 : 1);
	}

	public CompostType2 getProduce() {
		return this.produce;
	}

	private static boolean isZero(int value) {
		return value == 0;
	}

	static {
		initConstants();
	}
}
