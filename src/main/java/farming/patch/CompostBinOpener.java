/*
 * Compost step that sends one menu action to the bin when its crop is GROWING and exactly one
 * stage short of the produce yield. The action text is stored as Base64 ciphertext and decrypted
 * on every use.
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
import net.runelite.api.TileObject;

@TaskDesc(name = "Opening the compost bin", priority = 35, blocking = true)
public class CompostBinOpener extends CompostTask
{

    @Inject
    public CompostBinOpener(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    @Override
    public boolean accepts(FarmingPatch patch)
    {
        PatchState patchState = patch.getCurrentState();
        CompostType2 produce = patchState.getProduce();
        CropState cropState = patchState.getCropState();
        // Example: with a yield of 5, only stage 4 while GROWING is accepted; every other stage or
        // crop state returns false.
        return cropState == CropState.GROWING && patchState.getStage() == produce.getYield() - 1;
    }

    @Override
    public boolean useObject(TileObject object)
    {
        // Returns true whatever the interaction does, so the task always reports that it acted.
        object.interact(decrypt("SPbQzmDZzuY=", "aiiHW"));
        return true;
    }

    /**
     * Hashes the key string with MD5 and keeps the first 8 bytes as the DES key. It then
     * Base64-decodes the input and decrypts it with the "DES" cipher under the provider's default
     * mode and padding. Any exception is printed and null is returned.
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
