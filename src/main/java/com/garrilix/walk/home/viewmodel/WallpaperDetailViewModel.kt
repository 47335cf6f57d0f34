package com.garrilix.walk.home.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.PreferenceStore

/** Which wallpapers were downloaded (kept on the device) and whether the pages show full screen. */
class WallpaperDetailViewModel : BaseViewModel() {
    private val downloadedIds = MutableLiveData<MutableList<String>>()
    private val refreshEvent = MutableLiveData<Unit>()
    private val showAllScreen = MutableLiveData(false)

    fun downloadedIds(): LiveData<MutableList<String>> = downloadedIds

    /** Posted when there is no download to mark, so the list shows as it is. */
    fun refreshEvent(): LiveData<Unit> = refreshEvent

    fun showAllScreen(): MutableLiveData<Boolean> = showAllScreen

    fun loadDownloadedIds() {
        val ids = stored()
        if (ids.isEmpty()) refreshEvent.value = Unit else downloadedIds.value = ids
    }

    fun saveDownloadedId(id: String) {
        val ids = stored()
        if (!ids.contains(id)) {
            ids.add(id)
            PreferenceStore.putString(KEY_DOWNLOADED, ids.joinToString(","))
        }
    }

    private fun stored(): MutableList<String> =
        PreferenceStore.getString(KEY_DOWNLOADED, "").split(",").filter { it.isNotEmpty() }.toMutableList()

    companion object {
        const val KEY_DOWNLOADED = "WALLPAPER_DOWNLOADED_IDS"
    }
}
