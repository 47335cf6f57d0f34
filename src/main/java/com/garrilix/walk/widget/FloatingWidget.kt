/*
 * Moves the icon only through its translation. An ObjectAnimator swings translationY by edgeOffset
 * pixels, touch moves set both translations, and lifting a drag animates translationX to a side
 * edge. The bob is built from the position at the moment it starts, so after a drag it is rebuilt
 * at the new spot.
 */
package com.garrilix.walk.widget

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView

/**
 * A floating icon over a page: it bobs while started, can be dragged, and snaps to the nearer
 * side edge of its parent, [edgeOffset] dp in from it.
 */
class FloatingWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var activity: Activity? = null
    private var edgeOffset = 0
    private var bob: ObjectAnimator? = null
    private var downX = 0f
    private var downY = 0f
    private var dragged = false

    /** Back to its place in the layout, hidden until [start]. */
    fun init() {
        stop()
        translationX = 0f
        translationY = 0f
    }

    fun attach(activity: Activity) {
        this.activity = activity
    }

    fun setEdgeOffset(dp: Int) {
        // Stored in pixels; the same value is both the bob's height and the gap kept from the
        // parent's side.
        edgeOffset = (dp * resources.displayMetrics.density).toInt()
    }

    fun start() {
        visibility = View.VISIBLE
        if (bob == null) {
            bob = ObjectAnimator.ofFloat(this, "translationY", translationY, translationY - edgeOffset).apply {
                duration = 800
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    fun stop() {
        bob?.cancel()
        bob = null
        visibility = View.GONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps the grab point under the finger: translationX 40 with rawX 300 stores 260,
                // and a move to rawX 350 then gives translationX 90.
                downX = event.rawX - translationX
                downY = event.rawY - translationY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                dragged = true
                // Pausing keeps the animator from overwriting translationY while the finger sets
                // it.
                bob?.pause()
                translationX = event.rawX - downX
                translationY = event.rawY - downY
            }
            // Returning true after a drag keeps the release from counting as a click; a tap falls
            // through to the default handling.
            MotionEvent.ACTION_UP -> if (dragged) {
                restartBob()
                snapToEdge()
                return true
            }
            MotionEvent.ACTION_CANCEL -> if (dragged) restartBob()
        }
        return super.onTouchEvent(event)
    }

    private fun restartBob() {
        // Does nothing once stopped, so a drag never brings back a cancelled bob.
        if (bob == null) return
        bob?.cancel()
        bob = null
        start()
    }

    private fun snapToEdge() {
        val parentWidth = (parent as? View)?.width ?: return
        val centre = left + translationX + width / 2f
        // Picks the translationX that puts the left edge edgeOffset in from the parent's left, or
        // the right edge edgeOffset in from its right. For example, parent 1080, width 120, left
        // 0, offset 30 and centre 700 give 930.
        val target = if (centre < parentWidth / 2f) edgeOffset - left else parentWidth - edgeOffset - width - left
        animate().translationX(target.toFloat()).setDuration(200).start()
    }
}
