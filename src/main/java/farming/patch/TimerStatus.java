package farming.patch;

/**
 * The three results a timer check reports: unknown, in progress or completed.
 */
public enum TimerStatus
{
    UNKNOWN,
    IN_PROGRESS,
    COMPLETED
}
