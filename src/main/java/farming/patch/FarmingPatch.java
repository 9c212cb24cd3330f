/*
 * Describes one farming patch by display name, varbit id, patch type, optional variant and a
 * region set after construction, and turns live game data into its state and its world object.
 * getCurrentState reads the patch's varbit and lets the patch type map it to a PatchState.
 * getNearestObject finds the matching scene object: by action and varbit for most types, and by
 * name for compost bins. A static block fills an int table and a table of decrypted strings that
 * nameFilter and getNearestObject read, so both tables must be filled before either is used.
 */
package farming.patch;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;

public class FarmingPatch {

    /**
     * Four slots, filled by initStrings; a slot holds null when its decryption throws.
     */
    private static String[] strings;

    /**
     * Seven values computed in initConstants: 1, 0, -1, 2, 3, 4 and 8 at indices 0 to 6.
     */
    private static int[] constants;

    static {
        // Constants come first, since initStrings sizes and indexes its array from them.
        initConstants();
        initStrings();
    }

    /**
     * Accepts a name only when it equals string slot 1, 2 or 3 (indices from constants 0, 3 and
     * 4); a null name or any other name gives false.
     */
    public static final Predicate<String> nameFilter = (name) -> {
        if (name != null && (name.equals(strings[constants[0]])
                || name.equals(strings[constants[3]])
                || name.equals(strings[constants[4]])
        )) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    };
    private final int varbitId;
    private final String name;
    private final PatchType implementation;
    /**
     * Neither constructor sets this; setRegion must run before getKey or getRegionKey, which
     * dereference it.
     */
    private FarmingRegion2 region;
    /**
     * Stays -1 when the three-argument constructor is used.
     */
    private int variant = constants[2];

    public FarmingPatch(
            String name,
            int varbitId,
            PatchType implementation,
            int variant
    ) {
        this(name, varbitId, implementation);
        this.variant = variant;
    }

    public FarmingPatch(
            String name,
            int varbitId,
            PatchType implementation
    ) {
        this.name = name;
        this.varbitId = varbitId;
        this.implementation = implementation;
    }

    public String getKey() {
        // For example, region 12345 and varbit 4771 give "12345.4771".
        return this.region.getRegionId() + "." + this.varbitId;
    }

    public FarmingRegion getRegionKey() {
        return FarmingRegion.fromRegionId(this.region.getRegionId());
    }

    public PatchState getCurrentState() {
        return implementation.stateFor(Vars.getBit(this.varbitId));
    }

    public TileObject getNearestObject(Client client) {
        // Compost and giant compost take the name lookup below; every other type is matched by
        // action and varbit.
        if (refNotEquals(implementation, PatchType.COMPOST) && !refEquals(implementation, PatchType.GIANT_COMPOST)) {
            return TileObjects.getNearest(o -> {
                // An object matches when one of its actions equals string slot 0 and its
                // definition's varbit id equals this patch's varbit, which tells apart patches
                // that share an object type.
                if (o.hasAction((action) -> strings[constants[1]].equals(action))
                        && intEquals(client.getObjectDefinition(o.getId()).getVarbitId(), this.varbitId)) {
                    return constants[0] != 0;
                }
                return constants[1] != 0;
            });
        }

        // A one-element array holding the type's name, used as the list of names to search for.
        String[] names = new String[constants[0]];
        names[constants[1]] = implementation.getName();
        return TileObjects.getNearest(names);
    }

    public int getVarbitId() {
        return varbitId;
    }

    public String getName() {
        return this.name;
    }

    public PatchType getImplementation() {
        return this.implementation;
    }

    public FarmingRegion2 getRegion() {
        return this.region;
    }

    public void setRegion(FarmingRegion2 region) {
        this.region = region;
    }

    public int getVariant() {
        return this.variant;
    }

    @Override
    public String toString() {
        return "FarmingPatch(name=" + this.getName() + ", implementation=" + this.getImplementation() + ", region=" + this.getRegion() + ")";
    }

    private static boolean refEquals(Object p0, Object p1) {
        return p0 == p1;
    }

    private static boolean intEquals(int p0, int p1) {
        return p0 == p1;
    }

    private static boolean refNotEquals(Object p0, Object p1) {
        return p0 != p1;
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = " ".length();
        // 118 & -119 is 0, because -119 is the bitwise complement of 118.
        constants[1] = 118 & -119;
        constants[2] = -" ".length();
        constants[3] = 26 ^ 24;
        constants[4] = " ".length() ^ 2;
        constants[5] = 158 ^ 154;
        constants[6] = 136 ^ 128;
    }

    private static void initStrings() {
        // Size 4 (constants[5]); slots 0, 2 and 3 use DES and slot 1 uses Blowfish.
        strings = new String[constants[5]];
        strings[constants[1]] = decryptDes("", "");
        strings[constants[0]] = decryptBlowfish("", "");
        strings[constants[3]] = decryptDes("", "");
        strings[constants[4]] = decryptDes("", "");
    }

    private static String decryptDes(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // The digest is cut to its first 8 bytes (constants[6]) because a DES key is 8 bytes
            // long.
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // constants[3] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[3], key);
            byte[] bytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptBlowfish(String encryptedText, String secretKey) {
        try {
            MessageDigest sha = MessageDigest.getInstance("");
            // Blowfish accepts keys of varying length, so the full digest is used as the key.
            SecretKeySpec key = new SecretKeySpec(sha.digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], key);
            byte[] bytes = Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
