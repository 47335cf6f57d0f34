package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, now or after a delay.
 */
public final class DelayHelper {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private DelayHelper() {
    }

    public static void post(DelayTask task) {
        MAIN.post(task);
    }

    public static void postDelayed(DelayTask task, long delayMs) {
        MAIN.postDelayed(task, delayMs);
    }
}
