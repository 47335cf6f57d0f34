/*
 * A footer view for the SmartRefresh layout: one grey, centred line of text, 48dp tall at any
 * screen density. The layout calls setNoMoreData to switch between the loading text and the
 * no-more text. The footer keeps no other state.
 */
package com.garrilix.mvvm.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/** The lists' load-more footer: a line saying that more is loading, or that there is no more. */
class LoadMoreFooter @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SimpleComponent(context, attrs, 0), RefreshFooter {

    private val text = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.GRAY)
        text = LOADING
    }

    init {
        addView(text, LayoutParams(LayoutParams.MATCH_PARENT, (48 * resources.displayMetrics.density).toInt()))
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        // Returning true reports that this footer supports the no-more state, so the layout keeps
        // it showing the no-more text.
        text.text = if (noMoreData) NO_MORE else LOADING
        return true
    }

    private companion object {
        const val LOADING = "加载中…"
        const val NO_MORE = "没有更多了"
    }
}
