package com.garrilix.mvvm.ext

import androidx.recyclerview.widget.RecyclerView

/** Sets up a list with its layout manager and adapter; [isScroll] lets it scroll nested. */
fun RecyclerView.init(
    layoutManager: RecyclerView.LayoutManager,
    bindAdapter: RecyclerView.Adapter<*>,
    isScroll: Boolean = true
): RecyclerView {
    this.layoutManager = layoutManager
    adapter = bindAdapter
    isNestedScrollingEnabled = isScroll
    return this
}
