/*
 * Builds the Me page from a layout: a list whose rows show a MineItem's title and value, inside a
 * pull-to-refresh layout. Taps and pulls go to the presenter first. showItems and onItemClick are
 * the entry points for results; onItemClick forwards the row's type to the listener when there is
 * one.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.common.bean.walk.MineItem
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomeMePresenter
import unnamed.MineListener

/** The "Me" page: its rows, pulled to refresh; a row's tap goes to the listener by its type. */
class MineView(context: Context, private val presenter: HomeMePresenter, private val listener: MineListener?) {
    /**
     * Inflated with no parent, so the layout's root params apply only once getRootView's caller
     * attaches the view.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.mine_view, null)
    private val refreshLayout: PullRefreshLayout = rootView.findViewById(R.id.pull_refresh_layout)
    private val adapter = object : BaseQuickAdapter<MineItem, BaseViewHolder>(R.layout.item_mine_row) {
        override fun convert(holder: BaseViewHolder, item: MineItem) {
            holder.setText(R.id.mine_row_title, item.title).setText(R.id.mine_row_value, item.value)
        }
    }

    init {
        val list: RecyclerView = rootView.findViewById(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // A tap sends the row's type, with a fixed 0, to the presenter rather than straight to the
        // listener.
        adapter.setOnItemClickListener { _, _, position -> presenter.onItemClick(adapter.data[position].type, 0) }
        // A pull asks the presenter with 0; the spinner is stopped again in showItems or onPause.
        refreshLayout.setOnRefreshListener { presenter.onRefresh(0) }
    }

    fun getRootView(): View = rootView

    fun onItemClick(type: String?) {
        listener?.onItemClick(type)
    }

    fun showItems(items: List<Any>) {
        refreshLayout.setRefreshing(false)
        // Entries that are not MineItem are dropped, and setList replaces the whole list, so a
        // mixed list shows only its MineItem rows.
        adapter.setList(items.filterIsInstance<MineItem>())
    }

    fun onStart() {
    }

    fun onResume() {
    }

    fun onPause() {
        // Stops the spinner so it is not left running while the page is away.
        refreshLayout.setRefreshing(false)
    }

    fun onStop() {
    }

    fun onSaveInstanceState(state: Bundle?) {
    }
}
