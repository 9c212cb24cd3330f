/*
 * Draws an outline and three text lines over the target plant patch and over the target region's
 * compost patch, coloured by each patch's crop state. onGameTick refreshes a map from each patch
 * of the tracker's target region to its nearest scene object, and render reads that map. As a
 * result, a patch is drawn only after some tick has found its object. The label format strings are
 * filled once in the static initializer, which must fill the constants array first because label
 * setup reads it.
 */
package farming.patch;

import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayLayer;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayUtil;
import net.runelite.client.ui.overlay.outline.ModelOutlineRenderer;

public class PatchOverlay extends Overlay {
    private final ModelOutlineRenderer outlineRenderer;
    private final SquireFarmer plugin;
    private final FarmTracker farmTracker;
    private final Client client;
    private final SquireFarmerConfig config;
    /**
     * Set on each tick; render reads the tracker again instead of this field.
     */
    private FarmingRegion2 targetRegion;

    /**
     * Only patches of the current target region are visited each tick, so entries for patches of
     * an earlier region stay in the map.
     */
    private final Map<FarmingPatch, TileObject> patchObjects = new HashMap<>();

    @Inject
    public PatchOverlay(SquireFarmer plugin, SquireFarmerConfig config, FarmTracker farmTracker, ModelOutlineRenderer outlineRenderer, Client client) {
        setLayer(OverlayLayer.ABOVE_SCENE);
        setPosition(OverlayPosition.DYNAMIC);
        this.plugin = plugin;
        this.config = config;
        this.farmTracker = farmTracker;
        this.outlineRenderer = outlineRenderer;
        this.client = client;
    }

    @Subscribe
    public void onGameTick(GameTick e) {
        targetRegion = farmTracker.getTargetRegion();
        // With no target region the map is left as it was on the last tick.
        if (null == targetRegion) {
            return;
        }

        for (FarmingPatch patch : targetRegion.getPatches()) {
            if (null == patch) {
                continue;
            }

            TileObject tileObject = patch.getNearestObject(client);
            if (null == tileObject) {
                // Dropping the entry keeps a patch whose object has gone from being drawn at the
                // old object.
                patchObjects.remove(patch);
                continue;
            }

            patchObjects.put(patch, tileObject);
        }
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // Reading the tracker here means drawing stops on the first frame after the target is
        // cleared, without waiting for a tick.
        FarmingRegion2 targetRegion = farmTracker.getTargetRegion();
        if (null == targetRegion) {
            return null;
        }

        // The target plant can be null; drawPatchLabels then returns without drawing.
        drawPatchLabels(graphics, farmTracker.getTargetPlant());
        drawPatchLabels(graphics, targetRegion.getCompostPatch());
        return null;
    }

    private void drawPatchLabels(Graphics2D graphics, FarmingPatch patch) {
        if (null == patch) {
            return;
        }

        PatchState currentState = patch.getCurrentState();

        // Patches whose object no tick has found have no entry and are skipped.
        if (!patchObjects.containsKey(patch)) {
            return;
        }

        Point location = patchObjects.get(patch).getCanvasLocation();
        // A null canvas location means the object cannot be placed on screen this frame.
        if (null == location) {
            return;
        }

        outlineRenderer.drawOutline(patchObjects.get(patch), 1, currentState.getCropState().getColor(), 1);

        // The lines sit 20 pixels right of the object's point and 10 pixels apart vertically; a
        // point at (100, 200) puts them at (120, 220), (120, 230) and (120, 240).
        Point textLocation = location.offset(20, 20);
        OverlayUtil.renderTextLocation(graphics, textLocation, String.format(labels[0], currentState.getCropState().name()), currentState.getCropState().getColor());
        textLocation = location.offset(20, 30);
        OverlayUtil.renderTextLocation(graphics, textLocation, String.format(labels[1], currentState.getProduce()), currentState.getCropState().getColor());
        textLocation = location.offset(20, 40);
        OverlayUtil.renderTextLocation(graphics, textLocation, String.format(labels[2], currentState.getStage()), currentState.getCropState().getColor());
    }

    private static String[] labels;
    private static int[] constants;
    static {
        initConstants();
        {
            initLabels();
        }
    }

    private static void initLabels() {
        // constants[6] is 3, one slot for each label line.
        labels = new String[constants[6]];
        labels[0] = decryptAes("", "");
        labels[1] = decryptAes("", "");
        labels[2] = decryptXor("", "");
    }

    /**
     * The key is hashed with a message digest and the hash becomes the secret key. The cipher is
     * initialized with mode 2, which is Cipher.DECRYPT_MODE. The input is Base64-decoded, and the
     * output is read as UTF-8. Any exception is printed and null is returned.
     */
    private static String decryptAes(final String encrypted, final String key) {
        try {
            final SecretKeySpec secret = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[5], secret);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The input is Base64-decoded to UTF-8 text. Each character is then XORed with the key
     * character at index j modulo the key length, so the key repeats over longer text.
     */
    private static String decryptXor(String string, final String key) {
        string = new String(Base64.getDecoder().decode(string.getBytes(
                StandardCharsets.UTF_8)), StandardCharsets.UTF_8);

        final StringBuilder decrypt = new StringBuilder();

        int j = constants[0];
        final char[] keyArray = key.toCharArray();
        for (final char c : string.toCharArray()) {
            decrypt.append((char) (c ^ keyArray[j % keyArray.length]));
            j++;
        }
        return String.valueOf(decrypt);
    }

    private static void initConstants() {
        constants = new int[7];
        // Anything ANDed with 0 is 0, so the XOR key index starts at the key's first character.
        constants[0] = 0 & (0x11 ^ 0x65 ^ (0x6c ^ 0x47) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = 20;
        constants[3] = 30;
        constants[4] = 40;
        constants[5] = 2;
        constants[6] = "   ".length();
    }
}
