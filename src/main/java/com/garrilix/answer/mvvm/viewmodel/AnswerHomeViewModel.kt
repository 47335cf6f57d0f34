package com.garrilix.answer.mvvm.viewmodel

import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean
import com.garrilix.common.bean.qcjb.GameTaskBean
import com.garrilix.common.bean.qcjb.RankBean
import com.garrilix.common.bean.qcjb.GameTaskResultBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.network.Status
import com.garrilix.common.network.TaskInfo
import com.garrilix.common.utils.ToastUtils
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.ApiCallback
import unnamed.ResultCallback

/**
 * The idiom home: its wallet, the ranking's top three, and the game tasks: each tab's list (kept
 * per tab so switching back shows it at once) and the reward of a claimed task.
 */
class AnswerHomeViewModel : BaseViewModel() {

    private val taskLiveData = MutableLiveData<TaskInfo<*>>()
    private val rewardLiveData = MutableLiveData<GameTaskResultBean.Result?>()
    private val taskMap = HashMap<Int?, MutableList<GameTaskBean.Result.TaskItemBean>?>()

    val walletInfo = MutableLiveData<TaskInfo<*>>()
    val rankList = MutableLiveData<List<RankBean>>()

    fun taskLiveData() = taskLiveData

    fun rewardLiveData() = rewardLiveData

    fun taskMap() = taskMap

    /** The tab whose list is shown; an answer that comes late for another tab is dropped. */
    var taskType: String? = null

    /** An empty list answers EMPTY, a failure ERROR. */
    fun loadTaskList(type: String) {
        taskType = type
        ApiRequestHelper.create(this).getGameTaskList(type, ApiCallback<GameTaskBean.Result>({
            if (type == taskType) taskLiveData.value = if (it.taskList.isNullOrEmpty()) TaskInfo(Status.EMPTY, it) else TaskInfo.success(it)
        }, {
            if (type == taskType) taskLiveData.value = TaskInfo(Status.ERROR, null, it.errMsg)
        }))
    }

    fun takeReward(id: String) {
        ApiRequestHelper.create(this).takeGameTaskReward(id, ApiCallback<GameTaskResultBean.Result>({
            rewardLiveData.value = it
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    fun loadWallet() {
        ApiRequestHelper.create(this).getAnswerWithdraw(ApiCallback<AnswerWithdrawBean.Result>({
            walletInfo.value = TaskInfo.success(it)
        }, {
            walletInfo.value = TaskInfo(Status.ERROR, null, it.errMsg)
        }))
    }

    fun loadRank() {
        ApiRequestHelper.create(this).requestRankList(ResultCallback<List<RankBean>>({
            rankList.value = it
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }
}
