/*
 * Turns a second count into a zero-padded minutes and seconds string.
 */
package unnamed;

import java.util.Locale;

/** Seconds as "mm:ss" (minutes may pass 59: 3725 → "62:05"). */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String format(int seconds) {
        // Negative input shows as "00:00".
        int s = Math.max(seconds, 0);
        // Locale.US keeps ASCII digits on any device; e.g. 65 gives "01:05".
        return String.format(Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
