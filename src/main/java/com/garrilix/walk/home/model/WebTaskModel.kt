package com.garrilix.walk.home.model

import android.os.Bundle
import com.garrilix.common.network.ApiRequestHelper
import unnamed.RequestCallback
import unnamed.TaskInfo

/** Reports a finished web task (its id and the ad's eCPM) for the floating bubble's rounds. */
class WebTaskModel {
    private var taskInfo: TaskInfo? = null

    fun setTaskInfo(info: TaskInfo?) {
        taskInfo = info
    }

    fun loadData(appKey: String?, taskId: String?, ecpm: String?) {
        ApiRequestHelper.create(this).reportWebTask(appKey, taskId ?: taskInfo?.taskId, ecpm ?: taskInfo?.ecpm,
            RequestCallback<Any?>({}))
    }

    fun restoreState(state: Bundle?) {
    }

    fun release() {
        taskInfo = null
    }
}
