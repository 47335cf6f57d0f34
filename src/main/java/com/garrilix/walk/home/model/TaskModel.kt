/*
 * Two network calls with two possible listeners. The header task list answers the TaskCallback,
 * and the speed report tells only the DailyTaskCallback. Each public constructor sets one listener
 * and leaves the other null, so the safe calls drop any answer meant for the missing one.
 */
package com.garrilix.walk.home.model

import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.network.ApiRequestHelper
import unnamed.DailyTaskCallback
import unnamed.ResultCallback
import unnamed.TaskCallback

/** The header's task slots (new home page) and the step speed report (old step page). */
class TaskModel private constructor(private val presenter: TaskCallback?, private val stepCallback: DailyTaskCallback<Any>?) {
    constructor(presenter: TaskCallback) : this(presenter, null)
    constructor(callback: DailyTaskCallback<Any>) : this(null, callback)

    /**
     * The code that tags requestTasks' answers, so a caller can match onDataLoaded and onResult
     * calls to this request.
     */
    fun getTaskListCode() = TASK_LIST

    fun requestTasks(uid: String?) {
        ApiRequestHelper.create(this).requestHeaderTasks(uid, ResultCallback<List<MainHeaderTaskBean>>({
            presenter?.onDataLoaded(it, TASK_LIST)
        }, { presenter?.onResult(it.errMsg, TASK_LIST) }))
    }

    fun updateSpeed(uid: String?, speed: String?) {
        // A success is ignored; only a failure's message is reported, tagged SPEED.
        ApiRequestHelper.create(this).updateSpeed(uid, speed, ResultCallback<Any?>({}, {
            stepCallback?.onError(it.errMsg, SPEED)
        }))
    }

    companion object {
        const val TASK_LIST = 103
        const val SPEED = 104
    }
}
