package unnamed

import android.view.View

object ViewPaddingHelper {
    /** Sets [view]'s top padding to [top] pixels, keeping the other sides. */
    @JvmStatic
    fun setTopPadding(view: View, top: Int) {
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }

    /** Sets [view]'s height to [height] pixels. */
    @JvmStatic
    fun setHeight(view: View, height: Int) {
        view.layoutParams = view.layoutParams.also { it.height = height }
    }
}
