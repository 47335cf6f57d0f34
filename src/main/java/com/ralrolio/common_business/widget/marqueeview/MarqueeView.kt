/*
 * Turns each string passed to setData into a single-line white text view in this ViewFlipper,
 * which rotates them every 3000 ms as set in init.
 */
package com.ralrolio.common_business.widget.marqueeview

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper

/** One line at a time of a list of texts, the next one every few seconds. */
class MarqueeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ViewFlipper(context, attrs) {

    init {
        flipInterval = 3000
    }

    fun setData(list: List<String>) {
        // Clearing first makes each call replace the old lines instead of adding to them.
        stopFlipping()
        removeAllViews()
        for (line in list) {
            addView(TextView(context).apply {
                text = line
                textSize = 12f
                setTextColor(Color.WHITE)
                gravity = Gravity.CENTER_VERTICAL
                maxLines = 1
                ellipsize = TextUtils.TruncateAt.END
            })
        }
        // An empty or one-line list is not flipped, since there is nothing to rotate to.
        if (list.size > 1) startFlipping()
    }
}
