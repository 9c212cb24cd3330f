package farming.patch;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.game.Vars;

@TaskDesc(name = "Raking the current patch", priority = 10)
public class RakeTask extends ObjectInteractTask
{
    private static String[] strings;
    private static int[] constants;
    static
    {
        initConstants();
        initStrings();
    }

    @Inject
    public RakeTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client)
    {
        super(farmTracker, config, client, CompostType2.WEEDS);
    }

    @Override
    public boolean performAction(FarmingPatch patch)
    {
        if (isNonZero(Vars.getBit(constants[0])))
        {
            return constants[1] != 0;
        }

        sleep(constants[2]);
        return interactWith(patch, object -> object.interact(s -> strings[constants[1]].equals(s)));
    }

    private static void initStrings()
    {
        strings = new String[constants[3]];
        strings[constants[1]] = decryptXor("", "");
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

    private static void initConstants()
    {
        constants = new int[4];
        constants[0] = 5557;
        constants[1] = 0;
        constants[2] = 4;
        constants[3] = 1;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

}
