package gg.normetro.farmer;

import com.google.inject.Inject;
import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.farmer.overlay.StateOverlayPanel;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.events.WidgetClosed;
import net.runelite.api.widgets.Widget;
import net.runelite.api.widgets.WidgetInfo;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.RuneScapeProfileChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.items.Inventory;

import farming.patch.TimerKey;
import farming.patch.TimerStatus;
import farming.patch.WaitLoggedOutTask;
import farming.patch.TurnOnRunTask;
import farming.patch.PreRunBankTask;
import farming.patch.HerbSeedBankTask;
import farming.patch.BirdhouseBankingTask;
import farming.patch.BirdhouseDepositTask;
import farming.patch.BirdhouseEmptyTask;
import farming.patch.SeedBirdhouseTask;
import farming.patch.SetupBirdhouseTask;
import farming.patch.VolcanicAshTask;
import farming.patch.CompostFiller;
import farming.patch.BucketRestocker;
import farming.patch.CompostHarvester;
import farming.patch.CompostBinOpener;
import farming.patch.WithdrawLeprechaunTask;
import farming.patch.PlantSeedTask;
import farming.patch.HarvestCropTask;
import farming.patch.ClearDeadCropTask;
import farming.patch.PatchOverlay;
import farming.patch.RakeTask;
import farming.patch.MoveRegionTask;
import farming.patch.CleanProduceTask;
import farming.patch.NoteProduceTask;
import farming.patch.PickUpProduceTask;
import farming.patch.SeaweedSporePickup;
import farming.patch.FarmingContext;
import farming.patch.FarmTracker;
import farming.patch.FarmerPlugin;
import farming.patch.FarmerMode;
import farming.patch.FarmingRegion;

@PluginDescriptor(
        name = "Acme Farmer",
        description = "Automatically does farm runs",
        enabledByDefault = false
)
@SquireUtil
public class SquireFarmer extends SquirePlugin
{
    @Inject
    private Client                       client;
    @Inject
    private ConfigManager                configManager;
    @Inject
    private SquireFarmerConfig           config;
    @Inject
    private EventBus                     eventBus;
    @Inject
    private FarmingContext               stateTracker;
    @Inject
    private OverlayManager               overlayManager;
    @Inject
    private PatchOverlay                 overlay;
    @Inject
    private StateOverlayPanel            statePanel;
    @Inject private FarmTracker farmRun;

    @Inject private FarmerPlugin farmManager;


    private boolean running = true;

    private WorldPoint lastLocation;

    private boolean awaitingLogin;

    private int lastWidgetClosedTick;

    @Provides
    SquireFarmerConfig provideConfig(final ConfigManager configManager)
    {
        return configManager.getConfig(SquireFarmerConfig.class);
    }

    public boolean isRunning()
    {
        return running;
    }

    public void setRunning(final boolean running)
    {
        this.running = running;
    }

    @Subscribe
    public void onGameTick(GameTick tick) {
        if (notSame(client.getGameState(), GameState.LOGGED_IN))
        {
            lastLocation = null;
            return;
        }
        Widget loginScreen = client.getWidget(WidgetInfo.LOGIN_CLICK_TO_PLAY_SCREEN_MESSAGE_OF_THE_DAY);
        if (isNotNull(loginScreen) && isZero(loginScreen.isHidden() ? 1 : 0))
        {
            awaitingLogin = intConstants[0] != 0;
        } else if (isNonZero(awaitingLogin ? 1 : 0))
        {
            awaitingLogin = intConstants[1] != 0;
        } else
        {
            WorldPoint prevWorld = lastLocation;
            lastLocation = client.getLocalPlayer().getWorldLocation();
            if (isNull(prevWorld) || notEqual(prevWorld.getRegionID(), lastLocation.getRegionID()))
            {
                return;
            }

            boolean regionChange = farmManager.handleRegionChange(prevWorld);
            boolean patchesUpdated = farmRun.updatePatches(prevWorld, client.getTickCount() - lastWidgetClosedTick);
            boolean contextUpdated = stateTracker.updateRegion(prevWorld);

            if (isZero(regionChange ? 1 : 0) && isZero(patchesUpdated ? 1 : 0) && isNonZero(contextUpdated ? 1 : 0))
            {
            }
        }
    }

    @Subscribe
    public void onProfileChanged(RuneScapeProfileChanged e)
    {
        farmRun.resetState();
        farmManager.reset();
        stateTracker.reset();
    }

    @Subscribe
    private void onWidgetClosed(WidgetClosed e)
    {
        if (notEqual(e.getModalMode(), SquireFarmer.intConstants[0]))
        {
            lastWidgetClosedTick = client.getTickCount();
        }
    }

    @Override
    protected Class<?>[] tasks()
    {
        return new Class<?>[]
                   {
            RakeTask.class, NoteProduceTask.class, CleanProduceTask.class,
            HarvestCropTask.class, ClearDeadCropTask.class, MoveRegionTask.class,
            WithdrawLeprechaunTask.class, PlantSeedTask.class, CompostFiller.class,
            VolcanicAshTask.class, BucketRestocker.class, CompostHarvester.class, CompostBinOpener.class,
            PickUpProduceTask.class, SeaweedSporePickup.class, HerbSeedBankTask.class,
            PreRunBankTask.class, BirdhouseEmptyTask.class, SeedBirdhouseTask.class, SetupBirdhouseTask.class,
            BirdhouseBankingTask.class, BirdhouseDepositTask.class, WaitLoggedOutTask.class, TurnOnRunTask.class
                   };
    }


    @Override
    protected void onStart()
    {
        farmManager.reset();
        eventBus.register(farmRun);
        eventBus.register(overlay);
        eventBus.register(farmManager);

        farmRun.registerHandlers(eventBus);
        overlayManager.add(overlay);
        overlayManager.add(statePanel);
        farmRun.resetState();
        running = intConstants[0] != 0;
    }

    @Override
    protected void onStop()
    {
        eventBus.unregister(farmRun);
        eventBus.unregister(overlay);
        eventBus.unregister(stateTracker);
        eventBus.unregister(farmManager);

        overlayManager.remove(statePanel);
        overlayManager.remove(overlay);
        lastLocation = null;
        awaitingLogin = intConstants[1] != 0;
        farmRun.unregisterHandlers(eventBus);
        WaitLoggedOutTask.stopLoginRetry();
    }

    private FarmerMode nextMode()
    {
        FarmerMode[] modes = FarmerMode.values();
        int count = modes.length;
        int i = SquireFarmer.intConstants[1];
        while (isLessThan(i, count))
        {
            FarmerMode mode = modes[i];
            if (isZero(isDone(mode) ? 1 : 0))
            {
                if (!isNonZero(isDisabled(mode) ? 1 : 0))
                {
                    return mode;
                }
            }
            ++i;
        }
        this.setRunning(SquireFarmer.intConstants[0] != 0);
        return null;
    }

    public FarmerMode getCurrentMode()
    {
        if (isNotNull(currentMode))
        {
            if (isNonZero(isDone(currentMode) ? 1 : 0))
            {
                currentMode = null;
            }

            return currentMode;
        }

        currentMode = nextMode();
        return currentMode;
    }

    private FarmerMode currentMode;

    public boolean isRunDue()
    {
        FarmerMode[] modes = FarmerMode.values();
        int count = modes.length;
        int i = SquireFarmer.intConstants[1];
        while (isLessThan(i, count))
        {
            FarmerMode mode = modes[i];
            if (isNonZero(this.isDisabled(mode) ? 1 : 0))
            {
                // skipped
            }
            else if (isNonZero(this.isComplete(mode) ? 1 : 0))
                return intConstants[0] != 0;

            ++i;
        }
        return intConstants[1] != 0;
    }

    public boolean isComplete(final FarmerMode mode)
    {
        if (isNull(mode))
        {
            return intConstants[1] != 0;
        }
        switch (mode)
        {
            case HERB:
            {
                return isSame(farmRun.getFreshStatus(TimerKey.HERB), TimerStatus.COMPLETED);
            }
            case BIRD_HOUSE:
            {
                farmManager.refreshStatus();
                return isSame(farmManager.getStatus(), TimerStatus.COMPLETED);
            }
            default:
            {
                return intConstants[1] != 0;
            }
        }
    }

    // True when the mode has nothing left to do.
    private boolean isDone(FarmerMode mode)
    {
        switch (mode)
        {
            case HERB:
            {
                return farmRun.getTargetRegion() == null;
            }
            case BIRD_HOUSE:
            {
                return farmManager.getCurrentSpace() == null && !(notSame(Game.getState(), GameState.LOGIN_SCREEN) &&
                        Inventory.contains(stringConstants[intConstants[1]], stringConstants[intConstants[0]],
                                stringConstants[intConstants[3]]));
            }
            default:
            {
                return intConstants[0] != 0;
            }
        }
    }

    // True when the mode is switched off in the config.
    private boolean isDisabled(FarmerMode mode)
    {
        switch (mode)
        {
            case HERB:
            {
                for (FarmingRegion region : FarmingRegion.values())
                {
                    if (isNonZero(((Boolean) configManager.getConfiguration(stringConstants[intConstants[4]],
                            region.name().toLowerCase() + ".enabled",
                            boolean.class)) ? 1 : 0)) return intConstants[1] != 0;
                }

                return intConstants[0] != 0;
            }
            case BIRD_HOUSE:
            {
                return !config.birdhouses_enabled();
            }
            default:
            {
                return intConstants[0] != 0;
            }
        }
    }

    private static String decryptBlowfish(String encodedString, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            Cipher cipher = Cipher.getInstance("Blowfish");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static String decryptDes(String encodedString, String secretKey) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(secretKey.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encodedString.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static boolean isNull(Object object) {
        return object == null;
    }

    private static boolean isNotNull(Object object) {
        return object != null;
    }

    private static boolean isSame(Object object, Object object2) {
        return object == object2;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean notEqual(int n, int n2) {
        return n != n2;
    }

    private static boolean notSame(Object object, Object object2) {
        return object != object2;
    }

    // Table of int values referenced throughout the class by index.
    private static void initIntConstants() {
        intConstants = new int[29];
        SquireFarmer.intConstants[0] = 1;
        SquireFarmer.intConstants[1] = 0;
        SquireFarmer.intConstants[2] = 28;
        SquireFarmer.intConstants[3] = 2;
        SquireFarmer.intConstants[4] = 3;
        SquireFarmer.intConstants[5] = 4;
        SquireFarmer.intConstants[6] = 5;
        SquireFarmer.intConstants[7] = 6;
        SquireFarmer.intConstants[8] = 7;
        SquireFarmer.intConstants[9] = 8;
        SquireFarmer.intConstants[10] = 9;
        SquireFarmer.intConstants[11] = 10;
        SquireFarmer.intConstants[12] = 11;
        SquireFarmer.intConstants[13] = 12;
        SquireFarmer.intConstants[14] = 13;
        SquireFarmer.intConstants[15] = 14;
        SquireFarmer.intConstants[16] = 15;
        SquireFarmer.intConstants[17] = 16;
        SquireFarmer.intConstants[18] = 17;
        SquireFarmer.intConstants[19] = 18;
        SquireFarmer.intConstants[20] = 19;
        SquireFarmer.intConstants[21] = 20;
        SquireFarmer.intConstants[22] = 21;
        SquireFarmer.intConstants[23] = 22;
        SquireFarmer.intConstants[24] = 23;
        SquireFarmer.intConstants[25] = 24;
        SquireFarmer.intConstants[26] = 25;
        SquireFarmer.intConstants[27] = 26;
        SquireFarmer.intConstants[28] = 27;
    }

    private static void initStringConstants() {
        stringConstants = new String[intConstants[5]];
        SquireFarmer.stringConstants[intConstants[1]] = decryptDes("", "");
        SquireFarmer.stringConstants[intConstants[0]] = decryptDes("", "");
        SquireFarmer.stringConstants[intConstants[3]] = decryptBlowfish("yF7Sclim+q4=", "");
        SquireFarmer.stringConstants[intConstants[4]] = decryptDes("", "");
    }

    static {
        SquireFarmer.initIntConstants();
        SquireFarmer.initStringConstants();
    }
    private static String[] stringConstants;
    private static int[] intConstants;
}
