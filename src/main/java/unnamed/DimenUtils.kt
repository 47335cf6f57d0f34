package unnamed

import com.garrilix.common.app.AppContext

object DimenUtils {
    /** [dp] in pixels on this screen. */
    @JvmStatic
    fun dp(dp: Float): Int = (dp * AppContext.context.resources.displayMetrics.density + 0.5f).toInt()
}
