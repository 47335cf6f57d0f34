/*
 * Shows a list of rows loaded from a server request and opens a tool for the tapped row.
 * onViewCreated connects the RecyclerView to one adapter kept for the fragment's lifetime, sets
 * the click handler and starts the request. The result fills the adapter only while the fragment
 * is still added. onRowClick branches on the row's type: one value opens a ToolSoundFragment, one
 * starts WallpaperListActivity, and one clears the cache and rebinds that row.
 */
package com.common.setting.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.common.ct.ui.fragment.ToolSoundFragment
import com.common.setting.R
import com.common.setting.ui.adapter.ToolUserAdapter
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.CacheUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.WallpaperListActivity
import unnamed.ResultCallback
import unnamed.ToolUserBean

/** The settings page: the rows the backend lists, each opening its tool. */
class ToolUserFragment : Fragment() {
    /**
     * Created with the fragment rather than its view, so a recreated view reuses the same adapter
     * and its rows.
     */
    private val adapter = ToolUserAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_tool_user, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view.findViewById<RecyclerView>(R.id.rvUser)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onRowClick(position) }
        ApiRequestHelper.create(this).requestToolUserList(ResultCallback<ToolUserBean> {
            // The response can arrive after the fragment has left its activity; the isAdded check
            // then discards it.
            if (isAdded) adapter.setList(it.list)
        })
    }

    private fun onRowClick(position: Int) {
        // A type matching none of the three constants falls through the when and does nothing.
        when (adapter.data[position].type) {
            TYPE_SOUND -> BaseReplaceFragmentActivity.start(ToolSoundFragment(), activity)
            TYPE_WALLPAPER -> startActivity(Intent(activity, WallpaperListActivity::class.java))
            TYPE_CACHE -> {
                CacheUtils.clearAllCache(requireContext())
                // Rebinds only the tapped row after the clear, leaving the other rows untouched.
                adapter.notifyItemChanged(position)
                ToastUtils.show("缓存已清除")
            }
        }
    }

    companion object {
        /**
         * Each row's type string is compared against these three values in onRowClick.
         */
        const val TYPE_SOUND = "sound"
        const val TYPE_WALLPAPER = "wallpaper"
        const val TYPE_CACHE = "cache"
    }
}
