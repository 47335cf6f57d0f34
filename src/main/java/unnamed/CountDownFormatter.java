/*
 * Turns a count of seconds into the hh:mm:ss countdown text.
 */
package unnamed;

import java.util.Locale;

/** Seconds as "hh:mm:ss", the challenge's countdown. */
public final class CountDownFormatter {

    private CountDownFormatter() {
    }

    public static String format(int seconds) {
        // Negative input clamps to 0; for example, 3725 gives 01:02:05 (3725/3600=1, 3725/60%60=2,
        // 3725%60=5).
        int s = Math.max(seconds, 0);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}
