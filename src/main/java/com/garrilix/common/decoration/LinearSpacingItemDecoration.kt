package com.garrilix.common.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * [spacing] pixels between the rows of a vertical list, [sideSpacing] on their left and right;
 * with [includeEdge], [spacing] also above the first row and below the last.
 */
class LinearSpacingItemDecoration @JvmOverloads constructor(
    private val spacing: Int,
    private val sideSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        outRect.left = sideSpacing
        outRect.right = sideSpacing
        outRect.top = if (position == 0 && !includeEdge) 0 else spacing
        outRect.bottom = if (position == last && includeEdge) spacing else 0
    }
}
