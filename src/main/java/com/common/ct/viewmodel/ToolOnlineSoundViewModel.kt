/*
 * Loads pages of sound items for one type id and publishes each response as a `ListResult` on
 * `soundTypeLiveData`. `page` is the zero-based page sent to the repository and is reset on
 * refresh. `empty` marks a first page that came back with no items.
 */
package com.common.ct.viewmodel

import androidx.lifecycle.MutableLiveData
import com.common.ct.R
import com.common.ct.bean.SoundTypeListBean
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ListResult
import unnamed.ResultCallback
import unnamed.SoundRepository
import unnamed.StringResources

class ToolOnlineSoundViewModel: BaseViewModel() {
    /**
     * The next page number to request, sent as a string and starting at 0.
     */
    private var page = 0
    private var empty = false
    @JvmField val soundTypeLiveData = MutableLiveData<ListResult<SoundTypeListBean.Result.Data.Data_2>>()
    fun getSoundTypeList(isRefresh: Boolean, id: String, ps: String) {
        if (isRefresh) {
            page = 0
        }
        val repository = SoundRepository()
        repository.fetchSoundTypes(id, page.toString(), ps, ResultCallback { result ->
            if (result != null) {
                // Code "2000" publishes its list with a false first flag and leaves `page`
                // unchanged. When the call is not a refresh, it also shows the no-more-data toast.
                if (result.data.code == "2000") {
                    //success
                    val listResult = ListResult(false, isRefresh, empty, page, result.data.list)
                    soundTypeLiveData.value = listResult
                    if (isRefresh) {
                        page = 0
                    } else {
                        ToastUtils.show(StringResources.getString(R.string.no_mo_data))
                    }
                } else {
                    val list = result.data.list
                    if (list != null) {
                        // `empty` is true only for page 0 with no items; in the "2000" branch it
                        // keeps its previous value.
                        empty = list.isEmpty() && page == 0
                        val listResult = ListResult(true, isRefresh, empty, page, list)
                        // Advanced after ListResult has captured the current page number. A first page
                        // is followed by page 1 even when two refreshes overlap (initData and onResume).
                        page = if (isRefresh) 1 else page + 1
                        soundTypeLiveData.value = listResult
                    }
                }
            }
        })
    }

    fun getSoundTypeLiveData(): MutableLiveData<ListResult<SoundTypeListBean.Result.Data.Data_2>> {
        return soundTypeLiveData
    }

}
