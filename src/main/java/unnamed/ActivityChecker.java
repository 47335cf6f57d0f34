package unnamed;

import android.app.Activity;

/** Whether an activity can still show UI. */
public final class ActivityChecker {

    private ActivityChecker() {
    }

    public static boolean isAlive(Activity activity) {
        return ActivityUtils.isAlive(activity);
    }
}
