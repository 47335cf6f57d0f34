package unnamed

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

/** Loads a picture (a URL or a resource id) into a view, with corners of [radiusDp] dp. */
object ImageLoader {
    @JvmStatic
    fun load(context: Context, source: Any, view: ImageView, radiusDp: Float) {
        val radius = (radiusDp * context.resources.displayMetrics.density).toInt().coerceAtLeast(1)
        Glide.with(context).load(source).transform(RoundedCorners(radius)).into(view)
    }

    /** Shows [source] (a URL or a drawable resource id) in [view] as it is. */
    @JvmStatic
    fun loadImage(context: Context, source: Any?, view: ImageView) {
        Glide.with(context).load(source).into(view)
    }
}
