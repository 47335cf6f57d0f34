package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** A click listener that lets through only taps that ClickUtils allows (no double taps). */
object ViewClickHelper {
    @JvmStatic
    fun click(view: View, onClick: () -> Unit) {
        view.setOnClickListener { if (ClickUtils.canClick()) onClick() }
    }
}
