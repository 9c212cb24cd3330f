/*
 * Automates bucket-related game actions: it finds the nearest NPC by a name held in a decoded
 * string table, uses any inventory items whose ids are in CompostTypes.compostTypes on that NPC,
 * and clicks widget actions or types amounts into an open input dialog. A static initializer fills
 * an integer constant table first, then a string table decoded using those integers. The public
 * methods read both tables. Conditions go through small comparison helpers: a boolean becomes
 * intTable[2] (1) or intTable[1] (0), and masking with 1 turns it back into a test.
 */
package farming.patch;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Singleton;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.widgets.Dialog;
import net.unethicalite.api.widgets.Widgets;

/**
 * The class has no instance fields, so every instance shares the static tables.
 */
@Singleton
public class BucketHelper {
    /**
     * Copied from intTable[0] only after that table is filled. Used by getTargetWidget and
     * interactWithItemWidget.
     */
    private static final int groupId;
    private static String[] stringTable;
    private static int[] intTable;

    static
    {
        // This must run first, because initStringTable and the decoders index with intTable
        // values.
        initIntTable();
        initStringTable();
        groupId = intTable[0];
    }
    /**
     * Hashes keyText and keeps the first intTable[11] (8) bytes, the key length DES takes. The
     * init mode intTable[5] is 2, which is Cipher.DECRYPT_MODE. On any exception it prints the
     * stack trace and returns null, so that table slot holds null.
     */
    private static String decryptDesString(String encrypted, String keyText) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8));
            keyBytes = Arrays.copyOf(keyBytes, intTable[11]);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intTable[5], key);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isNonZero(int var) {
        return var != 0;
    }

    private static boolean isSameRef(Object lhs,Object rhs) {
        return lhs == rhs;
    }

    // Base64-decodes the input, then XORs each char with the repeating key
    private static String xorDecodeString(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder output = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex and i both start at zero. The key cycles, so with a 3-char key the fifth char
        // uses key char 4 % 3 = 1.
        int keyIndex = intTable[1];
        char[] inputChars;
        final int length = (inputChars = input.toCharArray()).length;

        for (int i = intTable[1]; isLessThan(i,length); ++i) {
            char c = inputChars[i];
            c = (char)(c ^ keyChars[keyIndex % keyChars.length]);
            output.append(c);
            ++keyIndex;
        }

        return String.valueOf(output);
    }


    public void useItemOnNpc(Item item) {
        // The NPC is looked up again on every call. Nothing happens when none is found.
        NPC npc = this.findNearestNpc();
        if (isNull(npc)) {
            return;
        }
        item.useOn(npc);
    }

    /**
     * If an amount-entry dialog is open, the amount is typed instead of clicking. The comparison
     * helpers unbox amount, so it must not be null.
     */
    public void interactWithItemWidget(BucketType b, Integer amount) {
        if (isNonZero((Dialog.isEnterInputOpen() ? intTable[2] : intTable[1]) & 1)) {
            Dialog.enterAmount(amount);
            return;
        }
        Widget w = Widgets.get(groupId, b.getPrimaryWidgetChildId());
        if (isNull(w)) return;
        String actionString = stringTable[intTable[8]];
        // An amount of 1 (intTable[2]) or 5 (intTable[4]) is sent as its digits. Other amounts
        // keep the default label from slot 4.
        if (!isNotEqual(amount,intTable[2]) || isEqual(amount,intTable[4])) {
            actionString = amount + "";
        }

        if (isEqual(amount,intTable[6])) {
            actionString = stringTable[intTable[4]];
        }

        // This check comes last, so the bottomless bucket label overrides the Integer.MAX_VALUE
        // label here.
        if (isSameRef(b, BucketType.BOTTOMLESS_BUCKET)) {
            actionString = stringTable[intTable[9]];
        }

        w.interact(actionString);
    }

    private static void initIntTable() {
        // The table has twelve slots. Slot 6 is Integer.MAX_VALUE, slot 5 is 2, and slot 11 is 8,
        // which sets both the string table size and the DES key length.
        intTable = new int[0x48 ^ 0x44];
        intTable[0] = (0x3F ^ 0x42);
        intTable[1] = 0 & "   ".length();
        intTable[2] = 1 & "   ".length();
        intTable[3] = (0x3F ^ 0x41);
        intTable[4] = (0x0F ^ 0x0A);
        intTable[5] = "  ".length();
        intTable[6] = ~0 >>> 1;
        intTable[7] = "   ".length();
        intTable[8] = (0x0C ^ 0x08);
        intTable[9] = (0x0F ^ 0x09);
        intTable[10] = (0x0F ^ 0x08);
        intTable[11] = (0x0F ^ 0x07);
    }

    private static boolean isEqual(int lhs, int rhs) {
        return lhs == rhs;
    }

    /**
     * Returns true when at least one item matched, even if no NPC was found and nothing was used.
     */
    public boolean useMatchingItemsOnNpc() {
        boolean present = false;
        Iterator<Item> iterator = Inventory.getAll().iterator();

        while (isNonZero((iterator.hasNext() ? intTable[2] : intTable[1]) & 1)) {
            Item item = iterator.next();
            if (isNonZero((CompostTypes.compostTypes.contains(item.getId()) ? intTable[2] : intTable[1]) & 1)) {
                this.useItemOnNpc(item);
                present = true;
            }
        }

        return ((present ? intTable[2] : intTable[1]) & 1) != 0;
    }

    public boolean isTargetWidgetVisible() {
        return Widgets.isVisible(this.getTargetWidget());
    }

    private static boolean isZero(int var) {
        return var == 0;
    }

    public boolean hasNearbyNpc() {
        // True exactly when findNearestNpc returns non-null.
        return ((isNotNull(findNearestNpc()) ? intTable[2] : intTable[1]) & 1) != 0;
    }

    private static boolean isLessThan(int lhs, int rhs) {
        return lhs < rhs;
    }

    public void interactWithItemWidgetIfPresent(BucketType b, Integer amount) {
        // Returns early unless the inventory holds b's item id.
        if (isZero(Inventory.contains(b.getItemId()) ? intTable[2] : intTable[1])) {
            return;
        }
        if (isNonZero((Dialog.isEnterInputOpen() ? intTable[2] : intTable[1]) & 1)) {
            Dialog.enterAmount(amount);
            return;
        }

        // Uses widget group intTable[3] rather than groupId, with the secondary child id.
        Widget w = Widgets.get(intTable[3], b.getSecondaryWidgetChildId());
        if (isNull(w)) return;
        String actionString = stringTable[intTable[2]];
        if (!isNotEqual(amount,intTable[2]) || isEqual(amount,intTable[4])) {
            actionString = amount + "";
        }

        if (isSameRef(b, BucketType.BOTTOMLESS_BUCKET)) {
            actionString = stringTable[intTable[5]];
        }

        // This runs after the bottomless check, so here an amount of Integer.MAX_VALUE overrides
        // the bottomless label, the reverse of interactWithItemWidget.
        if (isEqual(amount,intTable[6])) {
            actionString = stringTable[intTable[7]];
        }

        w.interact(actionString);
    }

    public NPC findNearestNpc() {
        return NPCs.getNearest(stringTable[intTable[1]]);
    }

    /**
     * Same flow as decryptDesString, but the whole digest is the key, with no truncation.
     */
    private static String decryptBlockString(String encrypted, String keyText) {
        try {
            byte[] keyBytes = MessageDigest.getInstance("").digest(keyText.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec key = new SecretKeySpec(keyBytes, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[5], key);
            byte[] encryptedBytes = Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8));
            byte[] decryptedBytes = cipher.doFinal(encryptedBytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    private static boolean isNotNull(Object var) {
        return var != null;
    }

    private static void initStringTable() {
        // Slots 0 to 7 are each filled once. Slot 0 is the NPC name and slot 7 the NPC action.
        // Slots 1, 2 and 3 are the default, bottomless and max labels for the secondary widget,
        // and slots 4, 6 and 5 are the same labels for the primary widget.
        stringTable = new String[intTable[11]];
        stringTable[intTable[1]] = xorDecodeString("", "");
        stringTable[intTable[2]] = decryptBlockString("", "");
        stringTable[intTable[5]] = decryptBlockString("", "");
        stringTable[intTable[7]] = decryptBlockString("", "");
        stringTable[intTable[8]] = xorDecodeString("", "");
        stringTable[intTable[4]] = decryptDesString("", "");
        stringTable[intTable[9]] = decryptBlockString("", "");
        stringTable[intTable[10]] = decryptDesString("","");
    }

    public void interactWithNearestNpc() {
        NPC npc = this.findNearestNpc();
        if (isNull(npc)) {
            return;
        }
        npc.interact(stringTable[intTable[10]]);
    }

    private static boolean isNotEqual(int lhs, int rhs) {
        return lhs != rhs;
    }

    public Widget getTargetWidget() {
        // Child 0 of groupId.
        return Widgets.get(groupId, intTable[1]);
    }

    private static boolean isNull(Object var) {
        return var == null;
    }
}
