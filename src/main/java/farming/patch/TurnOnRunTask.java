/*
 * Turns on running when it is off and run energy is above a threshold, then picks a new random
 * threshold so the trigger point varies. It returns false on every path.
 */
package farming.patch;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.GameState;
import net.unethicalite.api.commons.Rand;
import net.unethicalite.api.game.Game;
import net.unethicalite.api.movement.Movement;

@TaskDesc(
    name = "Turning on run",
    priority = 100
)
public class TurnOnRunTask extends Task {

    
    private static boolean isGreater(int p0, int p1) {
        return p0 > p1;
    }

    /**
     * Starts at 10 (50 ^ 56); later values come from Rand.nextInt(5, 25).
     */
    private int runEnergyThreshold = constants[0];

    private static void initConstants() {
        constants = new int[4];
        constants[0] = 50 ^ 56;
        constants[1] = 109 & 18;
        constants[2] = 30 ^ 27;
        constants[3] = 29 ^ 4;
    }

    private static boolean refNotEquals(Object p0, Object p1) {
        return p0 != p1;
    }

    private static boolean isZero(int p0) {
        return p0 == 0;
    }
    
    
    
    static  {
        initConstants();
    }

    @Override
    public boolean run() {
        
        if (refNotEquals(Game.getState(), GameState.LOGGED_IN)) {
            return constants[1] != 0;
        }

        // The ternary maps run enabled to 10 and run disabled to 0, so isZero holds only when run
        // is off. For example, energy 11 with threshold 10 toggles run on.
        if (isZero(Movement.isRunEnabled() ? constants[0] : constants[1]) && isGreater(Movement.getRunEnergy(), runEnergyThreshold)) {
            Movement.toggleRun();
            runEnergyThreshold = Rand.nextInt(constants[2], constants[3]);
        }
        
        return constants[1] != 0;
    }

    private static int[] constants;
}
