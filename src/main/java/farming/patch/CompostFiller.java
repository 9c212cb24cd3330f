/*
 * Compost step that fills the bin with the configured produce while the bin is neither GROWING nor
 * HARVESTABLE. useObject first tries a named bin action. Otherwise it relies on a stalled flag
 * kept between calls, set once the inventory is full and still holds produce. Only while stalled
 * does it hand other compost items to the NPC via BucketHelper or use the produce on the bin.
 */
package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Filling compost bin", priority = 30, blocking = true)
public class CompostFiller extends CompostTask
{
    private final BucketHelper bucketHelper;
    /**
     * True from when the inventory fills while produce is held until produce runs out or the bin
     * leaves the fill states; it keeps filling going across calls as the inventory empties.
     */
    private boolean stalled;

    @Inject
    public CompostFiller(FarmTracker farmTracker, SquireFarmerConfig config, Client client, BucketHelper bucketHelper)
    {
        super(farmTracker, config, client);
        this.bucketHelper = bucketHelper;
    }

    @Override
    public boolean accepts(FarmingPatch patch)
    {
        // Any crop state other than GROWING and HARVESTABLE counts as fillable; leaving those
        // states clears stalled.
        if (patch.getCurrentState().getCropState() != CropState.GROWING
            && patch.getCurrentState().getCropState() != CropState.HARVESTABLE)
        {
            return true;
        }
        stalled = false;
        return false;
    }

    @Override
    public boolean useObject(TileObject object)
    {

        // If the bin offers the named action, it takes precedence over using items; its text is
        // decrypted on each call.
        if (object.hasAction(decrypt("6AWTCvOpxP8=", "pgZGs")))
        {
            object.interact(decrypt("V3fC5WkgMEc=", "ospWR"));
            return true;
        }
        Item item = getProduceItem();
        // Cases: a full inventory with produce sets stalled; no produce clears it and returns
        // false; produce with free space keeps the previous flag. So until the inventory first
        // fills, the task returns false.
        if (Inventory.isFull() && item != null)
        {
            stalled = true;
        }
        else if (item == null)
        {
            stalled = false;
            return false;
        }

        if (!stalled)
        {
            return false;
        }

        // Compost items whose id differs from the produce id are used on the NPC before any
        // produce goes into the bin.
        Item first = Inventory.getFirst(i -> CompostTypes.compostTypes.contains(i.getId())
            && i.getId() != item.getId());
        if (first != null)
        {
            bucketHelper.useItemOnNpc(first);
            return true;
        }

        // Produce is used only while the player is neither moving nor animating, but true is
        // returned either way.
        if (!Players.getLocal().isMoving() && !Players.getLocal().isAnimating())
        {
            item.useOn(object);
            return true;
        }

        return true;
    }

    /**
     * Same MD5-keyed DES decrypt as in CompostBinOpener; prints any exception and returns null.
     */
    private static String decrypt(String encryptedString, String secretKey)
    {
        try
        {
            byte[] hashedKey = Arrays.copyOf(MessageDigest.getInstance("MD5").
                    digest(secretKey.getBytes(StandardCharsets.UTF_8)), 8);

            SecretKeySpec tempDesKey = new SecretKeySpec(hashedKey, "DES");

            Cipher decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, tempDesKey);

            byte[] decodedBytes = Base64.getDecoder().decode(encryptedString.getBytes(StandardCharsets.UTF_8));

            return new String(decryptCipher.doFinal(decodedBytes), StandardCharsets.UTF_8);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            return null;
        }
    }
}
