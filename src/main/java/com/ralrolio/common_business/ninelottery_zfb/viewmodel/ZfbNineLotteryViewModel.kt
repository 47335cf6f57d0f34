package com.ralrolio.common_business.ninelottery_zfb.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawBaseViewModel
import com.common.withdraw.tixian.WithdrawInfoBean
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.ZfbLotteryResultBean
import com.garrilix.common.bean.ZfbNineLotteryBean
import com.garrilix.common.bean.ZfbPayInfoBean
import com.garrilix.common.bean.ZfbWithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.ralrolio.common_business.ninelottery.viewmodel.LotterySpin
import unnamed.RequestCallback

/**
 * The Alipay nine-grid lottery: a round is paid for through Alipay, then drawn round the grid on
 * the server, and its cash prize withdrawn to Alipay through the withdraw engine.
 */
class ZfbNineLotteryViewModel : WithdrawBaseViewModel() {
    /** The board, whose cells the grid shows. */
    val lotteryLiveData = MutableLiveData<ZfbNineLotteryBean>()
    /** The board again after its state (paid, drawn) changed. */
    val lotteryBeanLiveData = MutableLiveData<ZfbNineLotteryBean>()
    val resultLiveData = MutableLiveData<ZfbLotteryResultBean>()
    /** True once the draw has stopped and its prize may be withdrawn. */
    val withdrawEnabledLiveData = MutableLiveData<Boolean>()
    val adapterChangedLiveData = MutableLiveData<Boolean>()
    /** True when a paid round waits for its draw. */
    val autoLotteryLiveData = MutableLiveData<Boolean>()
    val withdrawSuccessLiveData = MutableLiveData<Boolean>()
    val dailyTaskLiveData = MutableLiveData<DailyTaskResultBean.Result>()
    val payInfoLiveData = MutableLiveData<ZfbPayInfoBean>()

    private var withdrawInfo: ZfbWithdrawInfoData? = null
    private var requesting = false
    private val spin = LotterySpin({ index ->
        lotteryLiveData.value?.list?.forEachIndexed { i, cell -> cell.isSelect = i == index }
        adapterChangedLiveData.value = true
    }, { withdrawEnabledLiveData.value = true })

    fun getWithdrawInfo(): ZfbWithdrawInfoData? = withdrawInfo

    fun setWithdrawInfo(info: ZfbWithdrawInfoData?) {
        withdrawInfo = info
    }

    fun requestLotteryList(type: String, page: String) {
        ApiRequestHelper.create(this).requestZfbLottery(type, page, RequestCallback<ZfbNineLotteryBean>(
            onSuccess = { bean ->
                bean?.let {
                    lotteryLiveData.value = it
                    if (it.pay_status == PAID) autoLotteryLiveData.value = true
                }
            },
            onFailed = { ToastUtils.show(it.errMsg) }))
    }

    /** Reads the round's state again; a paid round not drawn yet is drawn now. */
    fun loadLotteryInfo() {
        if (isLotteryRunning()) return
        requesting = true
        ApiRequestHelper.create(this).requestZfbLottery("0", "0", RequestCallback<ZfbNineLotteryBean>(
            onSuccess = { info ->
                requesting = false
                val board = lotteryLiveData.value
                if (info != null && board != null) {
                    board.pay_status = info.pay_status
                    board.zf_text = info.zf_text
                    board.btn_jb_text = info.btn_jb_text
                    board.is_last_one = info.is_last_one
                    lotteryBeanLiveData.value = board
                    if (board.pay_status == PAID) draw()
                }
            },
            onFailed = {
                requesting = false
                ToastUtils.show(it.errMsg)
            }))
    }

    private fun draw() {
        requesting = true
        ApiRequestHelper.create(this).playZfbLottery(RequestCallback<ZfbLotteryResultBean>(
            onSuccess = { result ->
                requesting = false
                if (result != null) {
                    resultLiveData.value = result
                    spin.start(result.index)
                }
            },
            onFailed = {
                requesting = false
                ToastUtils.show(it.errMsg)
            }))
    }

    fun isLotteryRunning(): Boolean = requesting || spin.running

    /** Asks for the order that pays for a round; the page pays it through Alipay. */
    fun startLottery() {
        ApiRequestHelper.create(this).requestZfbLotteryOrder(RequestCallback<ZfbPayInfoBean>(
            onSuccess = { order -> order?.let { payInfoLiveData.value = it } },
            onFailed = { ToastUtils.show(it.errMsg) }))
    }

    fun setWithdrawLoading(loading: Boolean) {
        AppContext.setLoading(loading)
    }

    /** Withdraws the prize through the withdraw engine's nine-lottery call. */
    fun startWithdraw(activity: Activity, bean: WithdrawInfoBean, flag: Int) {
        init2(activity)
        setNineLotteryMode(true)
        setTaskResultCallback { code, _ ->
            if (code == WITHDRAW_DONE || code == WITHDRAW_STOPPED) setWithdrawLoading(false)
            if (code == WITHDRAW_DONE) withdrawSuccessLiveData.value = true
        }
        verifyAndWithdrawBySelectType(bean, flag)
    }

    fun release() {
        spin.stop()
        clear()
    }

    companion object {
        /** pay_status of a round paid for and not drawn yet. */
        private const val PAID = 1
        /** The withdraw engine's callback codes: a withdrawal made, a withdrawal given up. */
        private const val WITHDRAW_DONE = 9
        private const val WITHDRAW_STOPPED = 0
    }
}
