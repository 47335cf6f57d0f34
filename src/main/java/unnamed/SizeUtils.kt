package unnamed

import android.content.res.Resources

/** Sizes in dp as pixels of this device's screen. */
object SizeUtils {
    @JvmStatic
    fun dp(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
