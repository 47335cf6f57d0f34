package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter
import unnamed.ResultCallback

/** The step tasks' page: its rows (or the failure) go to the presenter under the request's type. */
class SpeedModel(private val presenter: HomeNetSpeedPresenter) {
    private var stopped = false

    fun loadPage(uid: String?, type: Int) {
        stopped = false
        ApiRequestHelper.create(this).requestStepPage(uid, type.toString(), ResultCallback<StepPageBean>({
            if (!stopped) presenter.onSuccess(it.toItems(), type)
        }, { if (!stopped) presenter.onError(it.errMsg, type) }))
    }

    /** Answers that arrive once the page has stopped are dropped. */
    fun onStop() {
        stopped = true
    }

    fun onDestroy() {
        stopped = true
    }

    fun onSaveInstanceState(state: Bundle?) {
    }
}
