/*
 * Handles the login screen for the farmer when config.log() is on. It logs the account out while
 * no mode is active and logs it back in once the farmer reports that a run is due. run saves the
 * client's username and password before logging out, so later passes on the login screen can
 * refill them. After logout, a background thread calls attemptLogin every two seconds, repeating
 * run's login-screen branches. The constants filled in the static block are 1, 0, 2 and 20.
 */
package farming.patch;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.farmer.SquireFarmer;
import gg.normetro.farmer.SquireFarmerConfig;

import java.awt.Canvas;
import java.time.Instant;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.GameState;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.game.GameThread;
import net.unethicalite.api.input.Keyboard;
import net.unethicalite.api.input.Mouse;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(
        name = "Waiting logged out",
        priority = Integer.MAX_VALUE,
        blocking = true,
        register = true
)
public class WaitLoggedOutTask extends Task {

    private static final Logger LOGGER = LoggerFactory.getLogger(WaitLoggedOutTask.class);


    private final SquireFarmer farmer;
    private final FarmTracker farmTracker;
    private final SquireFarmerConfig config;
    private final Client client;

    private Instant since;
    private String savedUsername;
    private String savedPassword;
    /**
     * Static, so stopLoginRetry can reach the thread without an instance; each startLoginRetry
     * replaces the reference.
     */
    private static Thread loginRetry;

    @Inject
    public WaitLoggedOutTask(SquireFarmer farmer, FarmTracker farmTracker, SquireFarmerConfig config, Client client) {
        this.farmer = farmer;
        this.farmTracker = farmTracker;
        this.config = config;
        this.client = client;
    }

    private static boolean isNull(Object p0) {
        return p0 == null;
    }

    private static boolean refEquals(Object p0, Object p1) {
        return p0 == p1;
    }

    private static boolean isNotNull(Object p0) {
        return p0 != null;
    }

    private static boolean hasDisplayName() {
        // True only when the display name is non-null and non-empty.
        if (isNotNull(Static.getClient().getJagexDisplayName()) && isZero(Static.getClient().getJagexDisplayName().isEmpty() ? constants[0] : constants[1])) {
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    private static boolean isZero(int p0) {
        return p0 == 0;
    }

    private static boolean isNonZero(int p0) {
        return p0 != 0;
    }

    public boolean run() {
        // With config.log() off, the task does nothing and returns false.
        if (isZero(config.log() ? constants[0] : constants[1])) {
            return constants[1] != 0;
        }
        // With no active mode on the login screen, this only refills the saved credentials and
        // returns true.
        if (isNull(farmer.getCurrentMode()) && refEquals(client.getGameState(), GameState.LOGIN_SCREEN)) {
            client.setUsername(savedUsername);
            client.setPassword(savedPassword);
            return constants[0] != 0;
        }
        // A run is due, so log in. With a display name, the canvas centre is clicked and game
        // state 20 is set on the game thread. Without one, the saved credentials are entered,
        // login index is set to 2 and Enter is pressed twice.
        if (isNonZero(farmer.isRunDue() ? constants[0] : constants[1]) && refEquals(client.getGameState(), GameState.LOGIN_SCREEN)) {
            if (isNonZero(hasDisplayName() ? constants[0] : constants[1])) {
                final Canvas canvas = Static.getClient().getCanvas();
                // Integer division: a 765 by 503 canvas is clicked at 382, 251; the third argument
                // is false.
                Mouse.click(canvas.getWidth() / constants[2], canvas.getHeight() / constants[2], constants[1] != 0);
                GameThread.invoke(() -> client.setGameState(constants[3]));
            }else{
                client.setUsername(savedUsername);
                client.setPassword(savedPassword);
                client.setLoginIndex(constants[2]);
                Keyboard.sendEnter();
                Keyboard.sendEnter();
            }


            return constants[0] != 0;
        }

        // Reached only when neither login-screen branch above applied, so the credentials saved
        // are those of the current session, before any logout below.
        savedUsername = client.getUsername();
        savedPassword = client.getPassword();
        // Logout is paired with starting the retry thread, which keeps calling attemptLogin while
        // the login screen shows.
        if (isNull(farmer.getCurrentMode())) {
            Game.logout();
            startLoginRetry();
            return constants[0] != 0;
        }
        return constants[1] != 0;
    }

    public void attemptLogin() {
        // Same checks as run, without the config and mode tests: when no run is due it only
        // refills credentials, and when one is due it performs the login.
        if (isZero(farmer.isRunDue() ? constants[0] : constants[1]) && refEquals(client.getGameState(), GameState.LOGIN_SCREEN)) {
            client.setUsername(savedUsername);
            client.setPassword(savedPassword);
        }else if (isNonZero(farmer.isRunDue() ? constants[0] : constants[1]) && refEquals(client.getGameState(), GameState.LOGIN_SCREEN)) {
            if (isNonZero(hasDisplayName() ? constants[0] : constants[1])) {
                final Canvas canvas = Static.getClient().getCanvas();
                Mouse.click(canvas.getWidth() / constants[2], canvas.getHeight() / constants[2], constants[1] != 0);
                GameThread.invoke(() -> client.setGameState(constants[3]));
            }else{
                client.setUsername(savedUsername);
                client.setPassword(savedPassword);
                client.setLoginIndex(constants[2]);
                Keyboard.sendEnter();
                Keyboard.sendEnter();
            }
        }
    }

    // Retries the login every two seconds while the login screen is shown, until the plug-in stops.
    private void startLoginRetry() {
        loginRetry = new Thread(() -> {
            do {
                try {
                    Thread.sleep(2000L);
                } catch (InterruptedException e) {
                    return;
                }
                attemptLogin();
            } while (isNonZero(Game.isOnLoginScreen() ? constants[0] : constants[1]) && !Thread.currentThread().isInterrupted());
        });
        loginRetry.start();
    }

    // Ends the login retry; called when the plug-in stops.
    public static void stopLoginRetry() {
        if (isNotNull(loginRetry)) {
            loginRetry.interrupt();
        }
    }



    private static void initConstants() {
        constants = new int[4];
        constants[0] = 117 ^ 116;
        constants[1] = 129 & 78;
        constants[2] = 12 ^ 14;
        constants[3] = 66 ^ 86;
    }

    private static int[] constants;
    
    
    static  {
        initConstants();
    }
}
