package com.garrilix.mvvm.ext

import android.view.Gravity
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import unnamed.ListLoadResult
import unnamed.ListResult

/**
 * Shows a loaded page: a first page replaces the list, a later one is added; the refresh layout's
 * spinner stops, and it offers no more loading once the list has no more pages.
 */
fun <T> handleResult(result: ListResult<T>, adapter: BaseQuickAdapter<T, *>, refreshLayout: RefreshLayout) {
    val list = result.list ?: emptyList()
    if (result.isRefresh) {
        adapter.setList(list)
        refreshLayout.finishRefresh()
    } else {
        adapter.addData(list)
    }
    if (result.isEmpty) {
        adapter.setEmptyView(TextView(adapter.context).apply {
            text = "暂无数据"
            gravity = Gravity.CENTER
        })
    }
    if (result.hasMore) {
        refreshLayout.finishLoadMore()
        refreshLayout.setNoMoreData(false)
    } else {
        refreshLayout.finishLoadMoreWithNoMoreData()
    }
}

/** [handleResult] for a page whose items the adapter holds as [T]. */
@Suppress("UNCHECKED_CAST")
fun <T> handleLoadState(result: ListLoadResult, adapter: BaseQuickAdapter<T, *>, refreshLayout: RefreshLayout) {
    val list = result.list as List<T>?
    handleResult(ListResult(result.hasMore, result.isRefresh, result.isRefresh && list.isNullOrEmpty(), 0, list), adapter, refreshLayout)
}
