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

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;

@TaskDesc(name = "Banking for birdhouse stuff", priority = 10, blocking = true)
public class BirdhouseBankingTask extends Task {
    protected final FarmerPlugin state;
    protected final SquireFarmerConfig config;
    private final SquireFarmer farmer;

    @Inject
    public BirdhouseBankingTask(SquireFarmer farmer, FarmerPlugin state, SquireFarmerConfig config) {
        this.farmer = farmer;
        this.state = state;
        this.config = config;
    }
    private boolean depositBirdhouseMaterials() {
        for (CompostType2 compost : CompostType2.values()) {
            if (Inventory.contains(compost.getId(), compost.getId() + 1)) {
                Bank.depositAll(compost.getId(), compost.getId() + 1);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean run() {
        if (!config.birdhouses_enabled()) {
            return false;
        }
        if (farmer.getCurrentMode() != FarmerMode.BIRD_HOUSE) {
            return false;
        }
        if (state.getCurrentSpace() == null) {
            return false;
        }

        final boolean containsCrops = Arrays.stream(CropItem.values()).anyMatch(type -> Inventory.contains(type.getId()));

        // Tools and materials are already carried and there is nothing to deposit
        if (state.getWithdrawAmount() == 0) {
            if (Inventory.getCount(CHISEL_ID, HAMMER_ID) >= 2) {
                if (Inventory.contains(item -> Arrays.stream(BirdhouseMaterial.values()).anyMatch(it -> it.getId() == item.getId()))) {
                    if (!containsCrops) {
                        return false;
                    }
                }
            }
        }
        if (!Bank.isOpen()) {
            if (Bank.open()) {
                return true;
            }
            Movement.walkTo(BankLocation.getNearestCommon());
        } else {
            if (depositBirdhouseMaterials()) {
                return true;
            }
            if (containsCrops) {
                Bank.depositAll(item -> Arrays.stream(CropItem.values()).anyMatch(it -> it.getId() == item.getId()));
                return true;
            } else {
                if (Inventory.contains(new String[]{lookupStrings[0]})) {
                    Bank.depositAll(new String[]{lookupStrings[1], lookupStrings[2]});
                    return true;
                } else if (!Inventory.contains(item -> Arrays.stream(BirdhouseMaterial.values()).anyMatch(it -> it.getId() == item.getId()))) {
                    Bank.withdrawAll(item -> Arrays.stream(BirdhouseMaterial.values()).anyMatch(it -> it.getId() == item.getId()), Bank.WithdrawMode.ITEM);
                } else {
                    if (!Inventory.contains(CHISEL_ID)) {
                        Bank.withdraw(CHISEL_ID, 1, Bank.WithdrawMode.ITEM);
                    } else if (!Inventory.contains(HAMMER_ID)) {
                        Bank.withdraw(HAMMER_ID, 1, Bank.WithdrawMode.ITEM);
                    } else {
                        // withdraw the items of the configured birdhouse type
                        BirdhouseType birdhouseType = config.birdhouse_type();
                        Bank.withdraw(item -> item.getId() == birdhouseType.getBirdhouseId() || item.getId() == birdhouseType.getExcludedId(), state.getWithdrawAmount(), Bank.WithdrawMode.ITEM);
                    }
                }
            }
        }
        return true;
    }

    private static final int CHISEL_ID = 1755;
    private static final int HAMMER_ID = 2347;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static String decryptAes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[1], keySpec);
            byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[1], keySpec);
            byte[] bytes = Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8));
            return new String(cipher.doFinal(bytes), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encoded, String key) {
        int index;
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        index = intConstants[0];
        while (BirdhouseBankingTask.isLess(index, length)) {
            char c = chars[index];
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++index;
        }
        return String.valueOf(builder);
    }

    private static void initIntConstants() {
        intConstants = new int[7];
        BirdhouseBankingTask.intConstants[0] = 0;
        BirdhouseBankingTask.intConstants[1] = 2;
        BirdhouseBankingTask.intConstants[2] = 1755;
        BirdhouseBankingTask.intConstants[3] = 1;
        BirdhouseBankingTask.intConstants[4] = 2347;
        BirdhouseBankingTask.intConstants[5] = 3;
        BirdhouseBankingTask.intConstants[6] = 8;
    }

    private static void initStringConstants() {
        lookupStrings = new String[intConstants[5]];
        BirdhouseBankingTask.lookupStrings[0] = BirdhouseBankingTask.xorDecode("", "");
        BirdhouseBankingTask.lookupStrings[BirdhouseBankingTask.intConstants[3]] = BirdhouseBankingTask.decryptAes("", "");
        BirdhouseBankingTask.lookupStrings[intConstants[1]] = BirdhouseBankingTask.decryptDes("", "");
    }

    private static boolean isLess(int n, int n2) {
        return n < n2;
    }

    private static int[] intConstants;
    private static String[] lookupStrings;
}
