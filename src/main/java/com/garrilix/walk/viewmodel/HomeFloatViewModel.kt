/*
 * Holds the floating task list and a loading flag as LiveData for the home page. Each loadData
 * call fills them from one server request. A row's withdrawal runs init2 with the current
 * activity, then the inherited verifyAndWithdraw, and its result is read back from the base view
 * model.
 */
package com.garrilix.walk.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.HomeFloatItemBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.fragment.HomeStepFragment
import unnamed.RequestCallback

/**
 * The home page's floating task list: its rows from the server, and a row's withdrawal through the
 * withdraw engine (task mode: the row's rule id is sent as the task id).
 */
class HomeFloatViewModel : WithdrawBaseViewModel() {
    val itemListLiveData = MutableLiveData<List<HomeFloatItemBean>>()
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * Gives the Java getter its own name, since a plain property getter would take the JVM name
     * getWithdrawResultLiveData, which the inherited method read below already has.
     */
    @get:JvmName("getTaskWithdrawResult")
    val withdrawResultLiveData: LiveData<WithdrawResult>
        get() = getWithdrawResultLiveData()

    fun initWithActivity(activity: Activity) {
        init2(activity)
    }

    fun loadData() {
        loadingLiveData.value = true
        // Both callbacks clear the loading flag. A failure only shows a toast and leaves the last
        // list in place, while a null list on success becomes an empty one.
        ApiRequestHelper.create(this).requestFloatTasks(RequestCallback<List<HomeFloatItemBean>>({
            loadingLiveData.value = false
            itemListLiveData.value = it.orEmpty()
        }, {
            loadingLiveData.value = false
            ToastUtils.show(it.errMsg)
        }))
    }

    fun withDrawInActivity(activity: Activity, bean: WithdrawInfoBean, flag: Int) {
        init2(activity)
        verifyAndWithdraw(bean, flag)
    }

    fun dismissLoading() {
        AppContext.setLoading(false)
    }

    /** The step tasks' page. */
    fun openTaskPage(activity: Activity) {
        BaseReplaceFragmentActivity.start(HomeStepFragment(), activity)
    }
}
