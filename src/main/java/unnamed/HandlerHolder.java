/*
 * Shares one Handler bound to the main looper, so anything posted to it runs on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** The main thread's handler, shared. */
public class HandlerHolder {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler getInstance() {
        return HANDLER;
    }
}
