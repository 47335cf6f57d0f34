package com.ralrolio.common_business.ninelottery.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.ad.msdk.presenter.RewardSinglePresenter
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RequestCallback

/**
 * The cash nine-grid lottery: its board, the draws (free, paid with gold, or added by a rewarded
 * video) run round the grid, the gifts a rewarded video opens, and a cash prize's withdrawal
 * through the withdraw engine.
 */
class NineLotteryViewModel : WithdrawBaseViewModel() {
    val lotteryBeanLiveData = MutableLiveData<NineLotteryBean>()
    /** True once a draw's result waits to be shown; cleared by [clearResult]. */
    val lotteryResultLiveData = MutableLiveData<Boolean>()
    val resultBeanLiveData = MutableLiveData<NineLotteryResultBean>()
    /** The board again after its counts changed. */
    val lotteryTimesLiveData = MutableLiveData<NineLotteryBean>()
    val adapterChangedLiveData = MutableLiveData<Boolean>()
    /** True when a draw may start on its own (draws were added). */
    val lotteryStateLiveData = MutableLiveData<Boolean>()
    val withdrawSuccessLiveData = MutableLiveData<Boolean>()
    val dailyTaskLiveData = MutableLiveData<DailyTaskResultBean.Result>()

    private var info: WithdrawInfoData? = null
    val withdrawInfo: WithdrawInfoData?
        get() = info

    private var requesting = false
    private val spin = LotterySpin({ index ->
        lotteryBeanLiveData.value?.list?.forEachIndexed { i, cell -> cell.isSelect = i == index }
        adapterChangedLiveData.value = true
    }, { showResult() })
    private var pending: NineLotteryResultBean? = null

    fun setWithdrawInfo(info: WithdrawInfoData?) {
        this.info = info
    }

    fun loadData(type: String, page: String) {
        ApiRequestHelper.create(this).requestNineLottery(type, page, RequestCallback<NineLotteryBean>(
            onSuccess = { bean -> bean?.let { lotteryBeanLiveData.value = it } },
            onFailed = { ToastUtils.show(it.errMsg) }))
    }

    /** Whether a popup is due (a result waits to be shown, or the page is leaving). */
    fun shouldShowPopup(activity: Activity): Boolean = lotteryResultLiveData.value == true || activity.isFinishing

    fun clearResult() {
        lotteryResultLiveData.value = false
    }

    fun isLotteryRunning(): Boolean = requesting || spin.running

    fun playFreeLottery() = play("0")

    fun playPaidLottery() = play("1")

    private fun play(pay: String) {
        if (isLotteryRunning()) return
        requesting = true
        ApiRequestHelper.create(this).playNineLottery(pay, RequestCallback<NineLotteryResultBean>(
            onSuccess = { result ->
                requesting = false
                if (result != null) {
                    pending = result
                    spin.start(result.index)
                }
            },
            onFailed = {
                requesting = false
                ToastUtils.show(it.errMsg)
            }))
    }

    private fun showResult() {
        val result = pending ?: return
        updateCounts(result.cxjdj_num, result.lingqu_ad_type)
        resultBeanLiveData.value = result
        lotteryResultLiveData.value = true
    }

    private fun updateCounts(times: Int?, adType: Int?) {
        val bean = lotteryBeanLiveData.value ?: return
        bean.cxjdj_num = times
        bean.lingqu_ad_type = adType
        lotteryTimesLiveData.value = bean
    }

    /** Shows a rewarded video of [type] (a position's kind); its reward comes as a ContinueEvent. */
    fun showRewardAd(activity: Activity, type: Int, position: Int, onShow: () -> Unit) {
        RewardSinglePresenter.getInstance(activity).apply {
            setPositionAndTask(position, "", "")
            showRewardVideo(type, activity)
        }
        onShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent) {
        when (event.type) {
            AD_ADD_TIMES -> ApiRequestHelper.create(this).addNineLotteryTimes(RequestCallback<NineLotteryBean>(
                onSuccess = { bean ->
                    updateCounts(bean?.cxjdj_num, bean?.lingqu_ad_type)
                    lotteryStateLiveData.value = true
                },
                onFailed = { ToastUtils.show(it.errMsg) }))
            AD_GIFT -> ApiRequestHelper.create(this).openNineLotteryGift(event.position.toString(),
                RequestCallback<NineLotteryResultBean>(
                    onSuccess = { result ->
                        pending = result
                        showResult()
                    },
                    onFailed = { ToastUtils.show(it.errMsg) }))
        }
    }

    /** Withdraws a cash prize through the withdraw engine's nine-lottery call. */
    fun doWithdraw(activity: Activity, bean: WithdrawInfoBean, flag: Int) {
        init2(activity)
        setNineLotteryMode(true)
        setTaskResultCallback { code, _ ->
            if (code == WITHDRAW_DONE) withdrawSuccessLiveData.value = true
        }
        verifyAndWithdrawBySelectType(bean, flag)
    }

    fun release() {
        spin.stop()
        clear()
    }

    companion object {
        /** The rewarded videos' kinds: the one that opens a gift, the one that adds draws. */
        const val AD_GIFT = 20080
        const val AD_ADD_TIMES = 20081
        /** The withdraw engine's callback code for a withdrawal made. */
        private const val WITHDRAW_DONE = 9
    }
}
