/*
 * Holds one farming region's per-patch settings, read from RuneLite's ConfigManager, and maps a
 * FarmingPatch to the setting for its patch type. load builds an immutable instance from nine keys
 * prefixed with the region's lower-cased name. getPatch then picks the field that matches the
 * patch's implementation type, splitting allotments by a test on the patch name. isConfigured,
 * getState and appliesTo all go through this mapping or the same per-type fields. Config keys and
 * name markers come from a static string table that the static initialiser fills once, so that
 * table exists before any method runs.
 */
package farming.patch;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.config.ConfigManager;

/**
 * Instances are immutable; every field is final and set only by the constructor.
 */
public final class LocationProfile {

	/**
	 * Table of config key suffixes, the config group and allotment name markers, filled by
	 * initStrings and read by index through constants.
	 */
	private static String[] strings;
	private final boolean enabled;
	private final HerbMode herb;
	private final AllotmentType north;
	private final AllotmentType south;
	private final FlowerType flower;
	private final BushType bush;
	private final GrapeType grapes;
	private final FarmItem seaweed;
	private final Boolean bin;
	/**
	 * Index table filled by initConstants; slots 0 to 11 are simply 0 to 11, and later slots hold
	 * the hash seeds and the string table size.
	 */
	private static int[] constants;

	/**
	 * Reads each setting separately through readConfig; any setting that isn't stored comes back
	 * as whatever ConfigManager returns for a missing key.
	 */
	public static LocationProfile load(ConfigManager configManager, FarmingRegion location) {
		String prefix = location.toString().toLowerCase();
		// The same region prefix goes in front of every key, so two regions with different names
		// never share settings.
		boolean enabled = readConfig(configManager, prefix, strings[constants[0]], boolean.class);
		HerbMode herb = readConfig(configManager, prefix, strings[constants[1]], HerbMode.class);
		FlowerType flower = readConfig(configManager, prefix, strings[constants[2]], FlowerType.class);
		AllotmentType north = readConfig(configManager, prefix, strings[constants[3]], AllotmentType.class);
		AllotmentType south = readConfig(configManager, prefix, strings[constants[4]], AllotmentType.class);
		BushType bush = readConfig(configManager, prefix, strings[constants[5]], BushType.class);
		FarmItem seaweed = readConfig(configManager, prefix, strings[constants[6]], FarmItem.class);
		GrapeType grape = readConfig(configManager, prefix, strings[constants[7]], GrapeType.class);
		// bin is read as the boxed Boolean, so an unset value can stay null; hasBin treats null as
		// false.
		Boolean bin = readConfig(configManager, prefix, strings[constants[8]], Boolean.class);
		return new LocationProfile(enabled, herb, north, south, flower, bush, grape, seaweed, bin);
	}

	public Boolean getBin() {
		return this.bin;
	}

	/**
	 * Forms the key as the region prefix followed by the table entry, and always reads from the
	 * single group held in table slot 9.
	 */
	private static <T> T readConfig(ConfigManager configManager, String prefix, String key, Class<T> type) {
		String configKey = prefix + "" + key;
		return configManager.getConfiguration(strings[constants[9]], configKey, type);
	}

	@Override
	public String toString() {
		return "LocationProfile(enabled=" + this.isEnabled() + ", herbType=" + this.getHerb() + ", north=" + this.getNorth() + ", south=" + this.getSouth() + ", flower=" + this.getFlower() + ", bush=" + this.getBush() + ", grape=" + this.getGrapes() + ", seaweed=" + this.getSeaweed() + ", bin=" + this.getBin() + "";
	}

	public boolean isEnabled() {
		return this.enabled;
	}

	public HerbMode getHerb() {
		return this.herb;
	}

	/**
	 * True only when the profile is enabled, a source exists for the patch's type, and that source
	 * reports a non-null crop.
	 */
	public boolean isConfigured(FarmingPatch patch) {
		PatchSource p = this.getPatch(patch);
		return ((this.enabled ? 1 : 0) != 0) && Objects.nonNull(p) && Objects.nonNull(p.getPatch());
	}

	/**
	 * Must run before initStrings, because initStrings and the decrypt helpers index into this
	 * array.
	 */
	private static void initConstants() {
		constants = new int[17];
		constants[0] = 0;
		constants[1] = 1;
		constants[2] = 2;
		constants[3] = 3;
		constants[4] = 4;
		constants[5] = 5;
		constants[6] = 6;
		constants[7] = 7;
		constants[8] = 8;
		constants[9] = 9;
		constants[10] = 10;
		constants[11] = 11;
		constants[12] = 59;
		constants[13] = 79;
		constants[14] = 97;
		constants[15] = 43;
		constants[16] = 12;
	}

	/**
	 * Returns null when no source matches the patch type, as well as when the matched source has
	 * no crop.
	 */
	public CropItem getState(FarmingPatch patch) {
		return stateOf(this.getPatch(patch));
	}

	// Decodes a Base64 Blowfish-encrypted string table entry
	private static String decryptBlowfish(String data, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] keyBytes = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			SecretKeySpec spec = new SecretKeySpec(keyBytes, "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			// Slot 2 holds 2, which Cipher treats as its decrypt mode.
			cipher.init(constants[2], spec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 DES-encrypted string table entry
	private static String decryptDes(String data, String key) {
		try {
			MessageDigest digest = MessageDigest.getInstance("");
			byte[] hash = digest.digest(key.getBytes(StandardCharsets.UTF_8));
			// Slot 8 holds 8, so the digest is cut to the 8-byte key length that DES takes, while
			// the Blowfish helper uses the whole digest.
			byte[] keyBytes = Arrays.copyOf(hash, constants[8]);
			SecretKeySpec spec = new SecretKeySpec(keyBytes, "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], spec);
			byte[] decrypted = cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)));
			return new String(decrypted, StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes a Base64 string XORed with the repeating key
	private static String decryptXor(String data, String key) {
		// The Base64 bytes are decoded to UTF-8 first, so the XOR works on characters rather than
		// raw bytes.
		data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder result = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];
		char[] dataChars = data.toCharArray();
		int length = dataChars.length;
		int index = constants[0];
		for (; (index < length); index++) {
			char c = dataChars[index];
			// The key repeats by modulo; with a 3-character key, data index 4 uses key character
			// 1.
			result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			keyIndex++;
		}
		return String.valueOf(result);
	}

	/**
	 * Twelve slots, indices 0 to 11, from constants[16]; an entry whose decryption throws is
	 * stored as null, because both cipher helpers return null on failure.
	 */
	private static void initStrings() {
		strings = new String[constants[16]];
		strings[constants[0]] = decryptXor("", "");
		strings[constants[1]] = decryptDes("", "");
		strings[constants[2]] = decryptXor("", "");
		strings[constants[3]] = decryptXor("", "");
		strings[constants[4]] = decryptDes("", "");
		strings[constants[5]] = decryptXor("", "");
		strings[constants[6]] = decryptDes("", "");
		strings[constants[7]] = decryptDes("", "");
		strings[constants[8]] = decryptDes("", "");
		strings[constants[9]] = decryptBlowfish("", "");
		strings[constants[10]] = decryptBlowfish("", "");
		strings[constants[11]] = decryptBlowfish("", "InkaZ");
	}

	static {
		// The order matters: strings cannot be built until constants exists.
		initConstants();
		initStrings();
	}

	/**
	 * Each field type is returned as a PatchSource, so callers can treat any patch type the same
	 * way.
	 */
	private PatchSource getPatch(FarmingPatch patch) {
		PatchType type = patch.getImplementation();
		switch (type)
		{
		case HERB:
		{
			return this.herb;
		}
		case FLOWER:
		{
			return this.flower;
		}
		case ALLOTMENT:
		{
			// A nameless allotment can't be placed as north or south, so it gets no source.
			if (Objects.isNull(patch.getName())) {
				return null;
			}
			// A name containing the table-10 marker selects the north allotment; any other name
			// falls through to south.
			if (patch.getName().contains(strings[constants[10]])) {
				return this.north;
			}
			return this.south;
		}
		case BUSH:
		{
			return this.bush;
		}
		case GRAPES:
		{
			return this.grapes;
		}
		case SEAWEED:
		{
			return this.seaweed;
		}
		// Patch types without a matching field, such as any type not listed here, have no source.
		default:
			return null;
		}
	}

	/**
	 * Null-safe unwrap: a missing source gives a null crop instead of throwing.
	 */
	private CropItem stateOf(PatchSource p) {
		return Objects.isNull(p) ? null : p.getPatch();
	}

	public FarmItem getSeaweed() {
		return this.seaweed;
	}

	public AllotmentType getNorth() {
		return this.north;
	}

	/**
	 * Stores the arguments as given, with no checks; any reference argument may be null.
	 */
	public LocationProfile(boolean enabled, HerbMode herbType, AllotmentType north, AllotmentType south, FlowerType flower, BushType bush, GrapeType grape, FarmItem seaweed, Boolean bin) {
		super();
		this.enabled = enabled;
		this.herb = herbType;
		this.north = north;
		this.south = south;
		this.flower = flower;
		this.bush = bush;
		this.grapes = grape;
		this.seaweed = seaweed;
		this.bin = bin;
	}

	public AllotmentType getSouth() {
		return this.south;
	}

	@Override
	public int hashCode() {
		// The seed and multiplier are both 59. Enabled adds 79 and disabled adds 97. Each later
		// field then does result times 59 plus its hash, or 43 when it is null. For example,
		// enabled with a null bin gives 59 plus 79, which is 138, then 138 times 59 plus 43, which
		// is 8185. The int arithmetic wraps on overflow.
		int result = constants[12];
		int next = constants[1] * result;
		int enabledHash;
		if ((this.isEnabled() ? 1 : 0) != 0) {
			enabledHash = constants[13];
		} else {
			enabledHash = constants[14];
		}
		next += enabledHash;
		result = next;
		Boolean binValue = this.getBin();
		next = (result * constants[12]);
		int binHash;
		// Fields are folded in the same order equals compares them, so profiles that are equal
		// always hash the same.
		if (Objects.isNull(binValue)) {
			binHash = constants[15];
		} else {
			binHash = binValue.hashCode();
		}
		next += binHash;
		result = next;
		HerbMode herbValue = this.getHerb();
		next = (result * constants[12]);
		int herbHash;
		if (Objects.isNull(herbValue)) {
			herbHash = constants[15];
		} else {
			herbHash = herbValue.hashCode();
		}
		next += herbHash;
		result = next;
		AllotmentType northValue = this.getNorth();
		next = (result * constants[12]);
		int northHash;
		if (Objects.isNull(northValue)) {
			northHash = constants[15];
		} else {
			northHash = northValue.hashCode();
		}
		next += northHash;
		result = next;
		AllotmentType southValue = this.getSouth();
		next = (result * constants[12]);
		int southHash;
		if (Objects.isNull(southValue)) {
			southHash = constants[15];
		} else {
			southHash = southValue.hashCode();
		}
		next += southHash;
		result = next;
		FlowerType flowerValue = this.getFlower();
		next = (result * constants[12]);
		int flowerHash;
		if (Objects.isNull(flowerValue)) {
			flowerHash = constants[15];
		} else {
			flowerHash = flowerValue.hashCode();
		}
		next += flowerHash;
		result = next;
		BushType bushValue = this.getBush();
		next = (result * constants[12]);
		int bushHash;
		if (Objects.isNull(bushValue)) {
			bushHash = constants[15];
		} else {
			bushHash = bushValue.hashCode();
		}
		next += bushHash;
		result = next;
		GrapeType grapesValue = this.getGrapes();
		next = (result * constants[12]);
		int grapesHash;
		if (Objects.isNull(grapesValue)) {
			grapesHash = constants[15];
		} else {
			grapesHash = grapesValue.hashCode();
		}
		next += grapesHash;
		result = next;
		FarmItem seaweedValue = this.getSeaweed();
		next = (result * constants[12]);
		int seaweedHash;
		if (Objects.isNull(seaweedValue)) {
			seaweedHash = constants[15];
		} else {
			seaweedHash = seaweedValue.hashCode();
		}
		next += seaweedHash;
		result = next;
		return result;
	}

	@Override
	public boolean equals(Object o) {
		// constants[1] != 0 evaluates to true, and constants[0] != 0 to false; every return here
		// uses one of these two.
		if (o == this) {
			return constants[1] != 0;
		}

		if ((((o instanceof LocationProfile)) ? 1 : 0) == 0) {
			return constants[0] != 0;
		}

		LocationProfile other = (LocationProfile) o;

		// The first field that differs ends the comparison. Two null fields count as equal, and a
		// null field never equals a non-null one.
		if ((this.isEnabled() ? 1 : 0) != (other.isEnabled() ? 1 : 0))
			return constants[0] != 0;

		{
			Boolean thisBin = this.getBin();
			Boolean otherBin = other.getBin();
			if (Objects.isNull(thisBin)) {
				if (Objects.nonNull(otherBin)) {
					return constants[0] != 0;
				}
			} else if (((thisBin.equals(otherBin) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			HerbMode thisHerb = this.getHerb();
			HerbMode otherHerb = other.getHerb();
			if (Objects.isNull(thisHerb)) {
				if (Objects.nonNull(otherHerb)) {
					return constants[0] != 0;
				}
			} else if (((thisHerb.equals(otherHerb) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			AllotmentType thisNorth = this.getNorth();
			AllotmentType otherNorth = other.getNorth();
			if (Objects.isNull(thisNorth)) {
				if (Objects.nonNull(otherNorth)) {
					return constants[0] != 0;
				}
			} else if (((thisNorth.equals(otherNorth) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			AllotmentType thisSouth = this.getSouth();
			AllotmentType otherSouth = other.getSouth();
			if (Objects.isNull(thisSouth)) {
				if (Objects.nonNull(otherSouth)) {
					return constants[0] != 0;
				}
			} else if (((thisSouth.equals(otherSouth) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			FlowerType thisFlower = this.getFlower();
			FlowerType otherFlower = other.getFlower();
			if (Objects.isNull(thisFlower)) {
				if (Objects.nonNull(otherFlower)) {
					return constants[0] != 0;
				}
			} else if ((thisFlower.equals(otherFlower) ? 1 : 0) == 0) {
				return constants[0] != 0;
			}
		}

		{
			BushType thisBush = this.getBush();
			BushType otherBush = other.getBush();
			if (Objects.isNull(thisBush)) {
				if (Objects.nonNull(otherBush)) {
					return constants[0] != 0;
				}
			} else if (((thisBush.equals(otherBush) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			GrapeType thisGrapes = this.getGrapes();
			GrapeType otherGrapes = other.getGrapes();
			if (Objects.isNull(thisGrapes)) {
				if (Objects.nonNull(otherGrapes)) {
					return constants[0] != 0;
				}
			} else if (((thisGrapes.equals(otherGrapes) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		{
			FarmItem thisSeaweed = this.getSeaweed();
			FarmItem otherSeaweed = other.getSeaweed();
			if (Objects.isNull(thisSeaweed)) {
				if (Objects.nonNull(otherSeaweed)) {
					return constants[0] != 0;
				}
			} else if (((thisSeaweed.equals(otherSeaweed) ? 1 : 0) == 0)) {
				return constants[0] != 0;
			}
		}

		return constants[1] != 0;
	}

	public FlowerType getFlower() {
		return this.flower;
	}

	public BushType getBush() {
		return this.bush;
	}

	public GrapeType getGrapes() {
		return this.grapes;
	}

	public boolean hasBin() {
		// True only for Boolean.TRUE; null and false both give false.
		return Objects.nonNull(this.bin) && ((this.bin ? constants[1] : constants[0]) != 0);
	}

	/**
	 * Unlike isConfigured, this ignores the enabled flag and the source's crop; it only asks
	 * whether a source is set for the patch type.
	 */
	public boolean appliesTo(FarmingPatch patch) {
		PatchType type = patch.getImplementation();
		if (Objects.equals(type, PatchType.ALLOTMENT)) {
			// Allotments are split by the table-11 marker; getPatch uses the table-10 marker for
			// the same split.
			if ((patch.getName().contains(strings[constants[11]]))) {
				return ((Objects.nonNull(this.north)) ? constants[1] : constants[0]) != 0;
			} else {
				return ((Objects.nonNull(this.south)) ? constants[1] : constants[0]) != 0;
			}
		}
		// For every other type the result is true only when the type is one of herb, flower, bush,
		// grapes or seaweed and its matching field is non-null.
		return ((((Objects.equals(type, PatchType.HERB)) && (Objects.nonNull(this.herb)) || ((Objects.equals(type, PatchType.FLOWER)) && (Objects.nonNull(this.flower)) || ((Objects.equals(type, PatchType.BUSH)) && (Objects.nonNull(this.bush)) || ((Objects.equals(type, PatchType.GRAPES)) && (Objects.nonNull(this.grapes)) || ((Objects.equals(type, PatchType.SEAWEED)) && (Objects.nonNull(this.seaweed)))))))) ? constants[1] : constants[0]) != 0;
	}
}
