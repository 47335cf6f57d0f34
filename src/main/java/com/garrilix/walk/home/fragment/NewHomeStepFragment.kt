package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GetTaskListEvent
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MoneyWithDrawEvent
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.RedPacketClickEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RewardResultEvent
import com.garrilix.common.event.SignEvent
import com.garrilix.common.event.SignRefreshEvent
import com.garrilix.common.event.WalkEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.walk.dialog.HomeFloatDialogFragment
import com.garrilix.walk.dialog.MoneyWithdrawDialogFragment
import com.garrilix.walk.dialog.NewRedPackSignInDialogFragment
import com.garrilix.walk.dialog.NewYunDongRedDialogFragment
import com.garrilix.walk.dialog.ShowSignGoldDialogFragment
import com.garrilix.walk.dialog.WithdrawSelectDialogFragment
import com.garrilix.walk.home.activity.NewWithDrawDataActivity
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.HomeStepListener
import unnamed.PreferenceStore
import unnamed.ResultCallback
import unnamed.RewardCallback
import unnamed.SignListener

/**
 * The home tab: hosts HomeStepPresenter's page (the step header with the charging row and the
 * task list), claims the tasks that its rows and header slots post, and shows the gold they pay.
 */
class NewHomeStepFragment : Fragment(), HomeStepListener, RewardCallback {

    private var presenter: HomeStepPresenter? = null

    /** The daily sign-in's video was chosen: its SignEvent signs in at the video rate. */
    private var videoSignPending = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HomeRandomTxHelper.getInstance().registerPermissionLaunchers(requireActivity(), this)
        SignInHelper.getInstance().registerPermissionLaunchers(requireActivity(), this)
    }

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
        HomeRandomTxHelper.getInstance().release()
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

    /** A header slot or a task row of this page was tapped. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent) {
        when (event.position) {
            YunDongEvent.POSITION_TASK -> if (event.source == RewardEvent.sourceType) presenter?.completeTask(event.taskId)
            YunDongEvent.POSITION_STEP -> presenter?.requestFlowCount(0)
            // The button's own event opens the step red packet; its video's event (with ecpm) claims.
            YunDongEvent.POSITION_RED -> if (event.ecpm.isEmpty()) {
                NewYunDongRedDialogFragment.newInstance().showWithTask(childFragmentManager, "yundong", event.taskId, event.position)
            } else presenter?.requestTaskComplete(event.taskId)
            else -> presenter?.requestTaskComplete(event.taskId)
        }
    }

    /** The "signed" slot or the pop-up chain: the daily sign-in; after its video: sign in. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignEvent(event: SignEvent) {
        if (videoSignPending) {
            videoSignPending = false
            dailySign("1")
            return
        }
        val userInfo = presenter?.stepView?.getUserInfo() ?: return
        NewRedPackSignInDialogFragment().apply {
            setData(userInfo, SignListener { type ->
                if (type == 2) dailySign("2")
                if (type == 1) {
                    videoSignPending = true
                    ADHelper.showRewardVideo(activity, RewardVideoParam().also {
                        it.type = 8000
                        it.position = RewardEvent.POSITION_ADVANCED_SIGN
                    })
                }
            })
        }.show(childFragmentManager, "sign")
    }

    /** The sign-in's video ended without a reward: the next SignEvent is no video's. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardResultEvent(event: RewardResultEvent) {
        if (event.position == RewardEvent.POSITION_ADVANCED_SIGN || event.position == -1) videoSignPending = false
    }

    private fun dailySign(type: String) {
        ApiRequestHelper.create(this).requestDailySign(type, ResultCallback<SignRewardBean>({ bean ->
            ShowSignGoldDialogFragment.newInstance().apply { setGoldInfo(bean.gold, 0, true, "") }
                .show(childFragmentManager, "gold")
            presenter?.loadPageData()
        }, { onError(it.errMsg) }))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignRefreshEvent(event: SignRefreshEvent) {
        presenter?.loadPageData()
    }

    /** The zero-threshold withdrawal row: its offer, then the pay type. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMoneyWithDrawEvent(event: MoneyWithDrawEvent) {
        presenter?.requestWithdrawInfo()
    }

    /** The charging row's claim button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventTaskClick(event: EventTaskClick) {
        if (event.type == "power_reward_btn") presenter?.requestReward("0")
    }

    /** A "random" header slot: its random withdrawal; a withdrawal made refreshes the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedPacketClickEvent(event: RedPacketClickEvent) {
        HomeRandomTxHelper.getInstance().showRandomTxDialog(requireActivity(), this, event.bean) { result ->
            if (result == 2) presenter?.loadPageData()
        }
    }

    /** The page's earnings are to be shown again (a guide step or a withdrawal changed them). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWalkEvent(event: WalkEvent) {
        presenter?.loadPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) {
        if (event.position == RefreshHomeEvent.POSITION_HOME_MAIN) presenter?.loadPageData()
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
        info ?: return
        MoneyWithdrawDialogFragment.newInstance().apply {
            setCallback(object : MoneyWithdrawDialogFragment.WithdrawCallback {
                override fun onWithdraw() {
                    WithdrawSelectDialogFragment.newInstance().apply {
                        setListener { t -> presenter?.requestWithdraw(if (t == 0) "1" else "2", "2", "", info.money.toString()) }
                    }.showWithInfo(this@NewHomeStepFragment.childFragmentManager, info)
                }

                override fun onWithdrawDetail() {
                    startActivity(Intent(requireContext(), NewWithDrawDataActivity::class.java))
                }
            })
        }.showWithInfo(childFragmentManager, info)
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
        // The home pages show the gold paid: this one and the step tasks' page, whose button pays through here.
        EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
    }
}
