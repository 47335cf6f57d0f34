package com.ralrolio.common_business.redenveloprain.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView

/**
 * Shows what a tapped packet held: the text rises from the packet ([x], [y]) towards the tap
 * ([endX], [endY]) and fades; gold in gold, an empty packet in grey. Taps pass through it.
 */
class RedClickResultView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun show(x: Int, y: Int, endX: Int, endY: Int, text: String, isGold: Boolean) {
        val view = TextView(context)
        view.text = if (isGold) "+$text" else text
        view.textSize = 24f
        view.setTextColor(if (isGold) Color.parseColor("#FFD54F") else Color.LTGRAY)
        view.x = x.toFloat()
        view.y = y.toFloat()
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        view.animate().x(endX.toFloat()).y(endY - 120f).alpha(0f).setDuration(800)
            .withEndAction { removeView(view) }.start()
    }
}
