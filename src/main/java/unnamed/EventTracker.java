package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Usage tracking: each event, with where it came from and its labels, goes to the log; page
 * views are logged with how long the page was shown.
 */
public final class EventTracker {
    private static final String TAG = "EventTracker";
    private static final EventTracker INSTANCE = new EventTracker();

    private final Map<String, Long> pageStarts = new HashMap<>();

    private EventTracker() {
    }

    public static EventTracker getInstance() {
        return INSTANCE;
    }

    /**
     * source is where the event happened: a context, the page source, or null.
     */
    public void track(Object source, String event, String... labels) {
        Log.i(TAG, event + (labels.length == 0 ? "" : " " + Arrays.toString(labels)) + " @" + describe(source));
    }

    public synchronized void onPageStart(Object source, String page) {
        pageStarts.put(page, SystemClock.elapsedRealtime());
        Log.i(TAG, page + " start @" + describe(source));
    }

    public synchronized void onPageEnd(Object source, String page) {
        Long start = pageStarts.remove(page);
        long shownMs = start == null ? 0 : SystemClock.elapsedRealtime() - start;
        Log.i(TAG, page + " end after " + shownMs + " ms @" + describe(source));
    }

    private static String describe(Object source) {
        if (source instanceof Context) {
            return source.getClass().getSimpleName();
        }
        return String.valueOf(source);
    }
}
