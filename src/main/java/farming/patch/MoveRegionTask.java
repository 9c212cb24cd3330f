package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Moving to next region", priority = 25, blocking = true)
public class MoveRegionTask extends FarmTask
{
    private static int[] constants;
private static String[] strings;
    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    public MoveRegionTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    @Override
    public boolean run()
    {
        Player local = Players.getLocal();
        if (!isNotNull(local) || isNonZero(local.isAnimating() ? 1 : 0))
        {
            return (constants[0] != 0);
        }

        WorldPoint patchLocation = farmTracker.getPatchLocation();
        WorldPoint location = local.getWorldLocation();
        if (!isNotNull(patchLocation) || isNonZero(farmTracker.isPatchReachable(location) ? 1 : 0))
        {
            return (constants[0] != 0);
        }

        if (isZero(Movement.shouldWalk() ? constants[1] : constants[0]))
        {
            // walking is not possible right now, use the item instead
            int[] ids = new int[constants[1]];
            ids[constants[0]] = constants[2];
            Item item = Inventory.getFirst(ids);
            if (isNotNull(item))
            {
                item.interact(strings[constants[0]]);
            }
            return (constants[1] != 0);

        }

        Movement.walkTo(patchLocation);
        return (constants[1] != 0);
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static void initStrings()
    {
        strings = new String[constants[1]];
        strings[constants[0]] = decryptBlowfish("", "");
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }

    private static String decryptBlowfish(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 1925;
        constants[3] = 2;
    }
}
