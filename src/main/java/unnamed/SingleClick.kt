package unnamed

import android.view.View
import com.garrilix.common.utils.ClickUtils

/** Marks a click handler that the click aspect runs at most once per tap burst. */
@Target(AnnotationTarget.EXPRESSION, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.SOURCE)
annotation class SingleClick

/** A click listener that lets through only taps that ClickUtils allows (no double taps). */
fun View.setSingleClickListener(onClick: (View) -> Unit) {
    setOnClickListener { if (ClickUtils.canClick()) onClick(it) }
}
