/*
 * Builds one test world from the client, config manager and injector. Builder calls such as
 * birdhouses, carrying, at, item and set shape the client and the "squirefarmer" config, and they
 * must come before start, which loads the plug-in into an injector. tick advances game ticks, and
 * log and task read back what happened. get and task need start to have run.
 */
package gg.normetro.farmer;

import com.google.inject.Injector;

import java.util.List;

import net.runelite.api.Client;
import net.runelite.api.InventoryID;
import net.runelite.api.Item;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.RuneLite;
import net.runelite.client.config.ConfigManager;

import farming.patch.BirdHouseSpace;

/**
 * A world for a test: set it up, start the plug-in through the client's own load, and advance ticks.
 */
public class TestWorld
{
    public final Client client = new Client();
    public final ConfigManager config = new ConfigManager();
    /**
     * Null until start is called, so get and task fail before it.
     */
    public Injector injector;

    // Fossil Island's mushroom meadow, birdhouses enabled, one varp value per space, a bank booth at hand.
    public static TestWorld birdhouses(int... varps)
    {
        // One varp value is needed for each BirdHouseSpace, indexed by ordinal, so passing fewer
        // values throws ArrayIndexOutOfBoundsException.
        TestWorld world = new TestWorld().at(new WorldPoint(3677, 3879, 0)).set("birdhouses_enabled", true);
        for (BirdHouseSpace space : BirdHouseSpace.values())
        {
            world.client.getObjects().add(new TileObject(space.getObjectId(), "Space", space.getLocation()));
            world.client.setVarp(space.getVarp(), varps[space.ordinal()]);
        }
        // A bank booth offering "Bank" stands a few tiles from the meadow point, for the tests
        // that bank.
        world.client.getObjects().add(new TileObject(10355, "Bank booth", new WorldPoint(3680, 3880, 0), "Bank"));
        return world;
    }

    // What the birdhouse run carries: an oak bird house, seeds, chisel and hammer.
    public TestWorld carrying()
    {
        return item(InventoryID.INVENTORY, 21515, "Oak bird house", 1).item(InventoryID.INVENTORY, 5308, "Asgarnian seed", 10)
            .item(InventoryID.INVENTORY, 1755, "Chisel", 1).item(InventoryID.INVENTORY, 2347, "Hammer", 1);
    }

    public TestWorld at(WorldPoint point)
    {
        client.getLocalPlayer().setWorldLocation(point);
        return this;
    }

    public TestWorld item(InventoryID container, int id, String name, int quantity)
    {
        client.getItemContainer(container).add(new Item(id, name, quantity));
        return this;
    }

    public TestWorld set(String key, Object value)
    {
        // Uses the same group as SquireFarmerConfig's @ConfigGroup, so a value set here overrides
        // that method's default.
        config.setConfiguration("squirefarmer", key, value);
        return this;
    }

    public TestWorld start()
    {
        injector = RuneLite.load(client, config);
        return this;
    }

    public TestWorld tick(int ticks)
    {
        for (int i = 0; i < ticks; i++)
        {
            // Each call is one game tick for the loaded plug-in.
            RuneLite.tick(injector);
        }
        return this;
    }

    public <T> T get(Class<T> type)
    {
        return injector.getInstance(type);
    }

    // The name of the last task that acted.
    public String task()
    {
        return get(SquireFarmer.class).getManager().getCurrentTask();
    }

    public List<String> log()
    {
        return client.getLog();
    }
}
