package unnamed;

/** The uptime of the last tick, which a watcher compares with the clock to see the thread stuck. */
public class TimeReporter {
    private static volatile long lastTime;

    public static void reportTime(long uptimeMillis) {
        lastTime = uptimeMillis;
    }

    public static long getLastTime() {
        return lastTime;
    }
}
