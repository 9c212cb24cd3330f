/*
 * Names the two tracked timers: herb patches and birdhouses.
 */
package farming.patch;

public enum TimerKey
{
    HERB,
    BIRD_HOUSE
}
