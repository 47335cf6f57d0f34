/*
 * Converts dp to pixels by the system density, and the int forms round to the nearest pixel, so 1
 * dp at density 2.75 gives 2.75 and then 3.
 */
package unnamed;

import android.content.res.Resources;

/** dp to pixels with the system's display density. */
public final class DpUtils {

    private DpUtils() {
    }

    public static float dp2px(int dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dp2pxInt(int dp) {
        return Math.round(dp2px(dp));
    }

    public static int dp(int dp) {
        return dp2pxInt(dp);
    }
}
