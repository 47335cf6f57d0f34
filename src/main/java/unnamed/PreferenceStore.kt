/*
 * Reads and writes typed values in one private SharedPreferences file, which opens on first use
 * through the app context. Each put starts its own edit and applies it, so a later read in the
 * process sees the new value. A double is stored only as its raw long bits, and no getter here
 * turns those bits back.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import com.garrilix.common.app.AppContext

/**
 * The app's key-value settings, kept in one SharedPreferences file.
 */
object PreferenceStore {

    /**
     * Opened on first access, so AppContext.context must be set before any getter or setter runs.
     */
    private val prefs: SharedPreferences by lazy {
        AppContext.context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    @JvmStatic
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()

    @JvmStatic
    fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /** Kept as the double's bits in a long. */
    @JvmStatic
    fun putDouble(key: String, value: Double) =
        prefs.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    /**
     * A null from the file falls back to defValue, so callers never receive null; Java callers may
     * omit the default.
     */
    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = prefs.getString(key, defValue) ?: defValue

    @JvmStatic
    fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
}
