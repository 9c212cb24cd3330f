/*
 * Declares the plug-in's settings under the config group "squirefarmer", and each default applies
 * until a value is stored under its key name. Tests write values with TestWorld.set using the same
 * group and these key names, for example "birdhouses_enabled" and "log". Changing a keyName
 * therefore loses stored values and breaks those tests.
 */
package gg.normetro.farmer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;
import net.runelite.client.plugins.squire.bankloadouts.LoadoutSelector;

import farming.patch.AllotmentType;
import farming.patch.BirdhouseType;
import farming.patch.CompostType;

@ConfigGroup("squirefarmer")
public interface SquireFarmerConfig extends Config
{
    @ConfigItem(keyName = "bankLoadout", name = "Bank loadout", description = "Loadout withdrawn before a run")
    default LoadoutSelector bankLoadout()
    {
        // The default names no loadout. PreRunBankTest sets one named "Herb run", after which its
        // items are withdrawn before the run starts.
        return new LoadoutSelector(null);
    }

    @ConfigItem(keyName = "birdhouses_enabled", name = "Birdhouses", description = "Do birdhouse runs")
    default boolean birdhouses_enabled()
    {
        // Off by default; TrackerTest shows that with it false the farmer has no current mode,
        // even when standing at the meadow.
        return false;
    }

    @ConfigItem(keyName = "birdhouse_type", name = "Birdhouse type", description = "Birdhouse built on each space")
    default BirdhouseType birdhouse_type()
    {
        // Decides which birdhouse item SetupBirdhouseTask searches the inventory for.
        return BirdhouseType.OAK;
    }

    @ConfigItem(keyName = "compostType", name = "Compost type", description = "Compost made in the bins")
    default CompostType compostType()
    {
        // VolcanicAshTask acts only when this is ULTRACOMPOST.
        return CompostType.COMPOST;
    }

    @ConfigItem(keyName = "compostProduce", name = "Compost produce", description = "Produce put in the bins")
    default AllotmentType compostProduce()
    {
        return AllotmentType.POTATO;
    }

    @ConfigItem(keyName = "bottomless", name = "Bottomless bucket", description = "Use a bottomless compost bucket")
    default boolean bottomless()
    {
        return false;
    }

    @ConfigItem(keyName = "fossil_island_underwaterSpores", name = "Seaweed spores", description = "Pick up seaweed spores underwater")
    default boolean fossil_island_underwaterSpores()
    {
        // StartTest shows that with this false, a seaweed spore lying under the player is ignored
        // and no task acts.
        return false;
    }

    @ConfigItem(keyName = "log", name = "Log out between runs", description = "Wait logged out until a run is ready")
    default boolean log()
    {
        // StartTest shows that when this is true at the login screen with no run due, the farmer
        // reports "Waiting logged out" and the typed username is cleared.
        return false;
    }
}
