/*
 * Wraps android.util.Log at the debug, info and error levels behind one static flag. The flag
 * starts true and nothing here changes it, so every call logs.
 */
package unnamed;

import android.util.Log;

public final class AppLog2 {

    private static boolean debugEnabled = true;

    public static void logDebug(String tag, String message) {
        if (debugEnabled) {
            Log.d(tag, message);
        }
    }

    public static void logInfo(String tag, String message) {
        if (debugEnabled) {
            Log.i(tag, message);
        }
    }

    public static void logError(String tag, String message) {
        if (debugEnabled) {
            Log.e(tag, message);
        }
    }
}
