package unnamed;

/** Counts the ticks of all PollingTimers. */
public class TickHook {
    private static volatile long ticks;

    public static void onTick() {
        ticks++;
    }

    public static long getTicks() {
        return ticks;
    }
}
