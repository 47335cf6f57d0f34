/*
 * Each load clears the stopped flag and then sends the request. onStop and onDestroy set the flag,
 * so an answer that arrives afterwards is dropped until the next load. A failure is ignored, so
 * nothing reaches the presenter.
 */
package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback

/** The step page's header slots with their cooldowns, read again after each page load. */
class RewardModel(private val presenter: HomeNetSpeedPresenter) {
    private var stopped = false

    fun load(uid: String?) {
        stopped = false
        ApiRequestHelper.create(this).requestStepReward(uid, ResultCallback<List<MainHeaderTaskBean>>({
            // The tasks are shown with an empty tag.
            if (!stopped) presenter.showHeaderTasks(it, "")
        }, {}))
    }

    fun onStop() {
        stopped = true
    }

    fun onDestroy() {
        stopped = true
    }

    fun onSaveInstanceState(state: Bundle?) {
    }
}
