/*
 * Reads and writes single strings in the private file named by NAME, opening it through the given
 * context on every call; a missing key reads as null.
 */
package unnamed;

import android.content.Context;

/** Strings kept in the app's shared preferences. */
public class PrefsStore {
    private static final String NAME = "prefs_store";

    public static String getString(Context context, String key) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
