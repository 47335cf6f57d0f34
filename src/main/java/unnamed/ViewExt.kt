package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/** This many dp in pixels. */
val Int.dp: Int
    get() = DpUtils.dp2pxInt(this)

/** A drawable resource, or null. */
fun Context.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(this, id)
