package com.garrilix.walk.home.model

import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import unnamed.TaskCallback

/** Loads the new home page: its rows go to the presenter under [getHeaderCode]. */
class NewHomeStepModel(private val presenter: TaskCallback) {
    fun getHeaderCode() = HEADER
    fun getRedPacketCode() = RED_PACKET

    fun loadPageData(uid: String?) {
        ApiRequestHelper.create(this).requestHomePage(uid, ResultCallback<HomePageBean>({
            presenter.onDataLoaded(it.toItems(), HEADER)
        }, { presenter.onResult(it.errMsg, HEADER) }))
    }

    companion object {
        const val HEADER = 101
        const val RED_PACKET = 102
    }
}
