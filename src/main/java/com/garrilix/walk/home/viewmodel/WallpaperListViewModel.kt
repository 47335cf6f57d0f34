package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.WallpaperListModel
import com.garrilix.common.network.ApiRequestHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ListLoadResult
import unnamed.ResultCallback

/** The wallpaper list, loaded a page at a time, and the address of the report page. */
class WallpaperListViewModel : BaseViewModel() {
    /** The report page's address, from [fetchData]. */
    val reportUrl = MutableLiveData<String>()

    /** The images of every wallpaper loaded so far. */
    val wallpapers = MutableLiveData<List<String>>()

    /** Each page as it arrives; a failed load gives a page with no list. */
    val loadState = MutableLiveData<ListLoadResult>()

    private var page = 1
    private val images = ArrayList<String>()

    fun fetchData() {
        ApiRequestHelper.create(this).requestWallpaperConfig(ResultCallback<WallpaperListModel.Config> {
            reportUrl.value = it.report_url
        })
    }

    /** Loads the first page when [refresh], else the next one. */
    fun loadData(refresh: Boolean) {
        val next = if (refresh) 1 else page + 1
        ApiRequestHelper.create(this).requestWallpaperList(next, ResultCallback<WallpaperListModel.Result>({ result ->
            page = next
            if (refresh) images.clear()
            result.list?.forEach { images.add(it.img) }
            wallpapers.value = ArrayList(images)
            loadState.value = ListLoadResult(refresh, result.has_more, result.list)
        }, {
            loadState.value = ListLoadResult(refresh, true, null)
        }))
    }
}
