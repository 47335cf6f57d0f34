/*
 * Draws progress as a clockwise arc from the top, sized from the view's current bounds on every
 * draw. setProgress accumulates steps up to maxProgress and invalidates, and the reward listener
 * is the only way the view reports completion.
 */
package com.garrilix.walk.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import unnamed.TaskView

/**
 * A progress ring. [setProgress] adds to the progress (0 empties it); when it reaches the maximum
 * the reward listener is told once.
 */
class CustomCircleProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * resources.displayMetrics.density
        color = Color.parseColor("#FFD54F")
    }
    private val bounds = RectF()
    private var maxProgress = 100
    private var progress = 0
    private var listener: TaskView? = null

    fun setMaxProgress(max: Int) {
        maxProgress = max
        invalidate()
    }

    fun setRewardListener(listener: TaskView) {
        this.listener = listener
    }

    fun getProgress() = progress

    fun setProgress(step: Int) {
        if (step == 0) {
            progress = 0
        } else if (progress < maxProgress) {
            // Caps the sum at the maximum: with 100 as the maximum, 95 plus a step of 10 gives 100
            // and fires the listener, and later steps are ignored until a step of 0.
            progress = (progress + step).coerceAtMost(maxProgress)
            if (progress == maxProgress) listener?.onTaskComplete()
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Insets by half the stroke so the ring is not clipped at the view's edges.
        val inset = paint.strokeWidth / 2
        bounds.set(inset, inset, width - inset, height - inset)
        // A maximum of 0 is treated as 1 so the sweep stays finite.
        canvas.drawArc(bounds, -90f, 360f * progress / maxProgress.coerceAtLeast(1), false, paint)
    }
}
