package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** A click listener that lets through only taps that ClickUtils allows (no double taps). */
object ViewClickHelper {
    @JvmStatic
    fun click(view: View, onClick: () -> Unit) {
        view.setOnClickListener { if (ClickUtils.canClick()) onClick() }
    }

    /** A plain click listener, for handlers that check ClickUtils themselves. */
    @JvmStatic
    fun onClick(view: View, onClick: () -> Unit) {
        view.setOnClickListener { onClick() }
    }
}
