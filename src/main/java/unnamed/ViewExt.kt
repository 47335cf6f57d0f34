package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.garrilix.common.utils.ClickUtils

/** A click listener that drops taps coming too fast one after another. */
fun View.click(action: () -> Unit) = setOnClickListener {
    if (ClickUtils.canClick()) action()
}

/** This many dp in pixels. */
val Int.dp: Int
    get() = DpUtils.dp2pxInt(this)

/** A drawable resource, or null. */
fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
