package farming.patch;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmerConfig;

import net.runelite.api.Client;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Noting produce", priority = 20, blocking = true)
public class NoteProduceTask extends FarmTask
{
    private final BucketHelper bucketHelper;

    private boolean noteNext;
private static int[] constants;
    static
    {
        initConstants();
    }

    @Inject
    public NoteProduceTask(FarmTracker farmTracker, SquireFarmerConfig config, Client client, BucketHelper bucketHelper)
    {
        super(farmTracker, config, client);
        this.bucketHelper = bucketHelper;
    }

    @Override
    public boolean run()
    {
        WorldPoint location = farmTracker.getPatchLocation();

        if (isZero(Inventory.contains(itemStack -> CompostTypes.compostTypes.contains(itemStack.getId())) ? 1 : 0))
        {
            noteNext = (constants[0] != 0);
        }
        else if (!isZero(Inventory.isFull() ? 1 : 0) || !isNotNull(location) || isZero(location.isInScene(client) ? 1 : 0))
        {
            noteNext = (constants[1] != 0);
        }

        if (isZero(bucketHelper.hasNearbyNpc() ? 1 : 0))
        {
            return (constants[0] != 0);
        }
        return (isNonZero(noteNext ? constants[1] : constants[0]) && isNonZero(bucketHelper.useMatchingItemsOnNpc() ? 1 : 0) ? constants[1] : constants[0]) != 0;
    }

    private static boolean isNonZero(int value)
    {
        return value != 0;
    }

    private static void initConstants()
    {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 1;
    }

    private static boolean isZero(int value)
    {
        return value == 0;
    }

    private static boolean isNotNull(Object object)
    {
        return object != null;
    }
}
