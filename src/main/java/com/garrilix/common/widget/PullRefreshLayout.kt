/*
 * Watches drags in onInterceptTouchEvent and takes over the gesture once a downward drag passes
 * the touch slop while the content cannot scroll further up. After that, onTouchEvent receives the
 * events, and on release the total drag length decides whether to start a refresh. The refreshing
 * flag drives the spinner and blocks new pulls until the owner calls setRefreshing(false).
 */
package com.garrilix.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A layout whose content can be pulled down to refresh: a pull longer than [triggerDistance] on
 * content that is at its top shows the spinner and calls the listener.
 */
class PullRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private val spinner = ProgressBar(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * This is 64dp in pixels: at density 3, a release must come more than 192px below the down
     * point.
     */
    private val triggerDistance = 64 * resources.displayMetrics.density
    private var listener: OnRefreshListener? = null
    private var downY = 0f
    private var pulling = false
    private var refreshing = false

    init {
        spinner.visibility = View.GONE
        addView(spinner, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.TOP))
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setRefreshing(refreshing: Boolean) {
        this.refreshing = refreshing
        spinner.visibility = if (refreshing) View.VISIBLE else View.GONE
        if (refreshing) spinner.bringToFront()
    }

    fun isRefreshing() = refreshing

    private fun contentAtTop(): Boolean {
        // The content is the first child that is not the spinner. With no such child the layout
        // counts as at the top, so a pull is allowed.
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !== spinner } ?: return true
        return !content.canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.y; pulling = false }
            MotionEvent.ACTION_MOVE -> if (!refreshing && ev.y - downY > touchSlop && contentAtTop()) pulling = true
        }
        // Returning true takes the rest of the gesture away from the content, which receives a
        // cancel, and sends it to onTouchEvent.
        return pulling
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP && pulling) {
            pulling = false
            // Only the drag length at release counts: at density 3, a 100px pull passes the slop
            // but stays under 192px, so it ends with no refresh.
            if (ev.y - downY > triggerDistance) {
                setRefreshing(true)
                listener?.onRefresh()
            }
        }
        return pulling || ev.actionMasked == MotionEvent.ACTION_DOWN
    }
}
