/*
 * Deposits birdhouse materials and several named items into a bank. run returns false when
 * birdhouses are disabled, when bird house mode is already working on a space, or when no bank is
 * open outside bird house mode. It also returns false when the inventory holds neither a material
 * nor any of the first three table names. With the bank open it deposits one group per call and
 * returns true, so repeated calls empty the inventory group by group. Otherwise it opens the bank
 * or walks toward the nearest common bank location. Item names come from a static table that three
 * decoders fill once at class load.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Depositing birdhouse materials", priority = 1001, blocking = true)
public class BirdhouseDepositTask extends Task {
    /**
     * Ten decoded item names used by run; indices 0 to 9 are each read exactly once, and a slot
     * holds null if its decoder failed.
     */
    private static final String[] STRINGS;
    private final SquireFarmerConfig config;
    private final FarmerPlugin state;
    private final SquireFarmer farmer;

    // Item names are decoded once when the class is loaded
    static {
        STRINGS = new String[10];
        STRINGS[0] = decodeXor("", "");
        STRINGS[1] = decodeCipher("", "");
        STRINGS[2] = decodeDes("", "");
        STRINGS[3] = decodeCipher("", "");
        STRINGS[4] = decodeXor("", "");
        STRINGS[5] = decodeXor("", "");
        STRINGS[6] = decodeXor("", "");
        STRINGS[7] = decodeCipher("", "");
        STRINGS[8] = decodeXor("", "");
        STRINGS[9] = decodeDes("", "");
    }

    /**
     * Base64-decodes the input, reads it as UTF-8 text, then XORs each char with the key's chars
     * taken in turn, e.g. with a three-char key the char at index 5 uses key char 5 % 3 = 2.
     */
    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = 0;
        for (char c : encoded.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    /**
     * Hashes the key string with a MessageDigest, uses the whole digest as key material and
     * decrypts the Base64-decoded input; any exception is printed and null is returned instead of
     * thrown.
     */
    private static String decodeCipher(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Works like decodeCipher but for DES, keeping only the first 8 digest bytes because a DES key
     * is 8 bytes long.
     */
    private static String decodeDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    @Inject
    public BirdhouseDepositTask(final SquireFarmer squireFarmer, final SquireFarmerConfig squireFarmerConfig, final FarmerPlugin farmerPlugin) {
        this.farmer = squireFarmer;
        this.config = squireFarmerConfig;
        this.state = farmerPlugin;
    }

    @Override
    public boolean run() {
        if (!config.birdhouses_enabled()) {
            return false;
        }
        // While bird house mode targets a space, the per-space tasks handle it and this task stays
        // out of the way.
        if (farmer.getCurrentMode() == FarmerMode.BIRD_HOUSE && state.getCurrentSpace() != null) {
            return false;
        }
        // Outside bird house mode it only acts on a bank that is already open and never walks to
        // one itself.
        if (!Bank.isOpen() && farmer.getCurrentMode() != FarmerMode.BIRD_HOUSE) {
            return false;
        }
        // True when any inventory item's id equals the id of some BirdhouseMaterial constant.
        final boolean material = Inventory.contains(item -> Stream.of(BirdhouseMaterial.values())
                .anyMatch(birdhouseMaterial -> birdhouseMaterial.getId() == item.getId()));
        if (!Inventory.contains(STRINGS[0], STRINGS[1], STRINGS[2]) && !material) {
            return false;
        }
        // Materials are deposited first; each branch handles one group and returns true, so the
        // next call moves on to the next group.
        if (Bank.isOpen()) {
            if (Inventory.contains(item -> Stream.of(BirdhouseMaterial.values())
                    .anyMatch(birdhouseMaterial -> birdhouseMaterial.getId() == item.getId()))) {
                Bank.depositAll(item -> Stream.of(BirdhouseMaterial.values())
                        .anyMatch(birdhouseMaterial -> birdhouseMaterial.getId() == item.getId()));
                return true;
            }
            // Each of these checks tests one table entry and then deposits the entry or entries
            // that follow it in the table.
            if (Inventory.contains(STRINGS[3])) {
                Bank.depositAll(STRINGS[4]);
                return true;
            }
            if (Inventory.contains(STRINGS[5])) {
                Bank.depositAll(STRINGS[6]);
                return true;
            }
            if (Inventory.contains(STRINGS[7])) {
                Bank.depositAll(STRINGS[8], STRINGS[9]);
                return true;
            }
            // The bank is open but none of the groups is present, so there is nothing left for
            // this task to do.
            return false;
        }
        else {
            // Returns true whether the bank opened or a walk toward the nearest common bank began,
            // keeping the task active until the bank is reached.
            if (Bank.open()) {
                return true;
            }
            Movement.walkTo(BankLocation.getNearestCommon());
            return true;
        }
    }
}
