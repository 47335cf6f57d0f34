/*
 * load sends the user id, the page and the type as a string. The returned rows go to showItems
 * with the same integer type. Both success and failure end with onRefreshFinished, so the
 * presenter's refresh ends either way. loadData is the default call, and the lifecycle hooks do
 * nothing.
 */
package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.MineItem
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.HomeMePresenter
import unnamed.AppConfig
import unnamed.ResultCallback

/** The "Me" page's rows; each answer (or failure) ends the presenter's refresh. */
class MineModel(private val presenter: HomeMePresenter) {

    fun load(uid: String?, page: String?, type: Int) {
        // For example, type 2 is sent as "2" and handed back to showItems as 2.
        ApiRequestHelper.create(this).requestMinePage(uid, page, type.toString(), ResultCallback<List<MineItem>>({
            presenter.showItems(it, type)
            presenter.onRefreshFinished()
        }, { presenter.onRefreshFinished() }))
    }

    fun loadData() {
        // Uses the user id current at call time, the page "mine" and type 2.
        load(AppConfig.getInstance().userId, "mine", 2)
    }

    fun onStart() {
    }

    fun onPause() {
    }

    fun onSaveInstanceState(state: Bundle?) {
    }
}
