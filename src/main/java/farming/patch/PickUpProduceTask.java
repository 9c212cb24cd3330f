package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.TileItem;
import net.unethicalite.api.entities.TileItems;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Picking up produce", priority = 6, blocking = true)
public class PickUpProduceTask extends FarmTask
{
    private static String[] strings;
private static int[] constants;
    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    public PickUpProduceTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    @Override
    public boolean run()
    {
        if (isNonZero(Inventory.isFull() ? 1 : 0))
        {
            return (constants[0] != 0);
        }

        List<TileItem> produce = TileItems.getAll(CompostType2.LIMPWURT.getId());
        if (isNonZero(produce.isEmpty() ? 1 : 0))
        {
            return (constants[0] != 0);
        }

        produce.get(constants[0]).interact(strings[constants[0]]);
        return (constants[1] != 0);
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initStrings()
    {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptBlowfish("", "");
    }

    private static void initConstants()
    {
        constants = new int[3];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }
}
