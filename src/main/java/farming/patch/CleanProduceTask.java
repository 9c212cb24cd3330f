package farming.patch;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Cleaning produce", priority = 21)
public class CleanProduceTask extends FarmTask
{
private static int[] constants;
private static String[] strings;
    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    public CleanProduceTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client);
    }

    @Override
    public boolean run()
    {
        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0))
        {
            sleep(constants[3]);
            return constants[1] != 0;
        }

        Item cleanable = Inventory.getFirst(i -> i.hasAction(s -> strings[constants[3]].equals(s)));
        if (isNull(cleanable))
        {
            return constants[1] != 0;
        }
        interactAll(i -> i.hasAction(s -> strings[constants[2]].equals(s)));
        return constants[2] != 0;
    }

    private static boolean isNotPositive(int value)
    {
        return value <= 0;
    }

    private static String decryptCipher(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String encoded, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[0]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static boolean isLess(int left, int right)
    {
        return left < right;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    // Base64-decodes the input and XORs it with the repeating key
    private static String decryptXor(String encoded, String key)
    {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[1];
            for (char c : encoded.toCharArray())
        {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(builder);
    }

    private static boolean isNull(Object object)
    {
        return object == null;
    }

    // handles at most nine matching items per call; true if any item was used
    public static boolean interactAll(Predicate<Item> itemPredicate) {
        int remaining = constants[0];
        Iterator<Item> iterator = Inventory.getAll(itemPredicate).iterator();
        while (isNonZero(iterator.hasNext() ? constants[2] : constants[1])) {
            iterator.next().interact(strings[constants[1]]);
            if (isNotPositive(remaining--)) {
                return (constants[2] != 0);
            }
        }

        return (isLess(remaining, constants[0])
                ? constants[2]
                : constants[1]) != 0;
    }

    private static void initStrings()
    {
        strings = new String[constants[4]];
        strings[constants[1]] = decryptXor("", "");
        strings[constants[2]] = decryptCipher("", "");
        strings[constants[3]] = decryptDes("", "");
    }

    private static void initConstants()
    {
        constants = new int[5];
        constants[0] = 8;
        constants[1] = 0;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
    }

}
