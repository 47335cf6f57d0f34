package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.dialog.HomeFloatDialogFragment
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeStepListener
import unnamed.PreferenceStore
import unnamed.RewardCallback

/**
 * The home tab: hosts HomeStepPresenter's page (the step header with the charging row and the
 * task list), claims the tasks that its rows and header slots post, and shows the gold they pay.
 */
class NewHomeStepFragment : Fragment(), HomeStepListener, RewardCallback {

    private var presenter: HomeStepPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val stepPresenter = HomeStepPresenter(requireActivity(), this, this, this)
        presenter = stepPresenter
        EventBus.getDefault().register(this)
        stepPresenter.restoreState(savedInstanceState)
        return stepPresenter.getView()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        presenter?.stepView?.onDestroyView()
        presenter = null
    }

    /** A withdrawal's check answered: [ok] with the payout, or failed. */
    fun handleWithdrawResultCheck(ok: Boolean, result: WithdrawResult?) {
        if (ok && result != null) ToastUtils.show("提现成功：${result.money}元")
    }

    /** A daily task off cooldown was chosen: claim it. */
    fun onTaskClick(bean: HomeTask.DataBean.ListBean?) {
        bean?.task_id?.let { presenter?.completeTask(it) }
    }

    /** A header slot or a task row was tapped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent) {
        when (event.position) {
            YunDongEvent.POSITION_TASK -> presenter?.completeTask(event.taskId)
            YunDongEvent.POSITION_STEP -> presenter?.requestFlowCount(0)
            else -> presenter?.requestTaskComplete(event.taskId)
        }
    }

    /** The charging row's claim button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(event: EventTaskClick) {
        if (event.type == "power_reward_btn") presenter?.requestReward("0")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetTaskListEvent(event: GetTaskListEvent) {
        presenter?.requestTaskList()
    }

    /** Gold paid by a claim: the header shows the new balance, and the list its new cooldowns. */
    override fun onGoldReceived(goldBean: GoldBean?, msg: String?) {
        goldBean ?: return
        PreferenceStore.putString("KEY_USER_GOLD", goldBean.user_gold.toString())
        EventBus.getDefault().post(GoldUpdateEvent())
        ToastUtils.show("+${goldBean.gold}金币")
        presenter?.loadPageData()
    }

    override fun onError(errMsg: String?) {
        if (!errMsg.isNullOrEmpty()) ToastUtils.show(errMsg)
    }

    override fun onFloatingWidgetClick() {
        HomeFloatDialogFragment.newInstance().showDialog(childFragmentManager)
    }

    override fun onThousandsClick() {
        HomeFloatDialogFragment.newInstance().showDialog(childFragmentManager)
    }

    override fun onToolClick() {
    }

    override fun onRedEnvelopeRequest() {
        startActivity(Intent(requireContext(), CashRedEnvelopeActivity::class.java))
    }

    override fun onWithdrawInfo(info: HomeWithdrawMoneyInfo?) {
        info?.tips?.let { ToastUtils.show(it) }
    }

    override fun onHeaderTaskClick(bean: MainHeaderTaskBean?) {
        bean?.task_id?.let { presenter?.requestTaskComplete(it) }
    }

    override fun onHeaderAction() {
    }

    override fun onGoldClaimed(gold: String?) {
        ToastUtils.show("+${gold}金币")
    }

    override fun onRewardGold(gold: String?, isSign: Boolean) {
        ToastUtils.show("+${gold}金币")
    }
}
