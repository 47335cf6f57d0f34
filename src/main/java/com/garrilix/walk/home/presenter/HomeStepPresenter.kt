/*
 * Presenter between the home step fragment and its request models: the fragment calls its request
 * methods, the models reply through the TaskCallback, ToastCallback and WithdrawCallback
 * overrides, and onDataLoaded and onResult route each reply by matching its request code against
 * the code each model exposes. Replies either update NewHomeStepView, write to PreferenceStore, or
 * are posted as EventBus events. Gold rewards from the reward models reach goldListener tagged
 * with a type number. Shared state includes the rtaChecking flag (set by startCountDown, cleared
 * by onRtaTarget), the countDownCallback hook and the companion's charge reward LiveData. The
 * observers registered in init live as long as the fragment's lifecycle.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RtaIsTargetBean
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.walk.BaiYuanListBean
import com.garrilix.common.bean.walk.BaiYuanTKEvent
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.MainHeaderTaskBeanList
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.LoginEvent
import com.garrilix.common.event.WithdrawResultEvent
import com.garrilix.common.event.YiDunVerifyEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.gold.model.ChargeRewardBean
import com.garrilix.walk.gold.model.NewHomeBatteryModel
import com.garrilix.walk.home.fragment.NewHomeStepFragment
import com.garrilix.walk.home.model.BainiaoModel
import com.garrilix.walk.home.model.DailyTaskModel
import com.garrilix.walk.home.model.DeviceModel
import com.garrilix.walk.home.model.EcpmModel
import com.garrilix.walk.home.model.NewHomeStepModel
import com.garrilix.walk.home.model.PayModel
import com.garrilix.walk.home.model.RedEnvelopeModel
import com.garrilix.walk.home.model.ShouQiViewModel
import com.garrilix.walk.home.model.SignGoldModel
import com.garrilix.walk.home.model.SignModel
import com.garrilix.walk.home.model.TaskCompleteModel
import com.garrilix.walk.home.model.TaskHelper
import com.garrilix.walk.home.model.TaskModel
import com.garrilix.walk.home.model.UserInfoModel
import com.garrilix.walk.home.model.VerifyModel
import com.garrilix.walk.home.model.WalkRewardModel
import com.garrilix.walk.home.model.WithdrawModel
import com.garrilix.walk.home.model.WithdrawResultModel
import com.garrilix.walk.home.view.NewHomeStepView
import com.garrilix.walk.utils.BatteryUtil
import com.garrilix.walk.utils.GoldToast
import org.greenrobot.eventbus.EventBus
import unnamed.AppConfig
import unnamed.CountDownCallback
import unnamed.DailyTaskCallback
import unnamed.DelayHelper
import unnamed.DelayTask
import unnamed.HomeStepListener
import unnamed.LoginModel
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.RewardCallback
import unnamed.RewardTimer
import unnamed.TaskCallback
import unnamed.ToastCallback
import unnamed.WithdrawCallback

/**
 * Most models receive this presenter as their callback, so their results come back through
 * onDataLoaded, onResult, onFailure or the other overrides. The reward models and
 * TaskCompleteModel instead report to goldListener, directly or through small adapters.
 */
class HomeStepPresenter(
    context: Activity,
    private val fragment: NewHomeStepFragment,
    listener: HomeStepListener,
    private val goldListener: RewardCallback
) : TaskCallback, ToastCallback, WithdrawCallback {

    private val activity = context
    /**
     * Read once at construction, so every request from this instance uses the uid that was current
     * when the presenter was built.
     */
    private val uid = AppConfig.getInstance().uid
    val stepView = NewHomeStepView(context, this, listener)
    private val signModel = SignModel(this)
    private val taskModel = TaskModel(this)
    private val homeModel = NewHomeStepModel(this)
    private val redEnvelopeModel = RedEnvelopeModel(this)
    private val withdrawModel = WithdrawModel(this)
    private val verifyModel = VerifyModel(this)
    private val loginModel = LoginModel(this)
    private val withdrawResultModel = WithdrawResultModel(this)
    private val signGoldModel = SignGoldModel(this)
    private val bainiaoModel = BainiaoModel(this)
    private val taskCompleteModel = TaskCompleteModel(goldListener)
    private var taskHelper = TaskHelper(this)
    private var payModel = PayModel(this)
    var lastCode = ""
    var currentIndex = -1


    /**
     * Checked first in onDataLoaded so that replies arriving after the activity is finishing or
     * destroyed never touch the view.
     */
    private fun isActivityGone(): Boolean {
        return (activity is Activity && activity.isFinishing) || activity.isDestroyed
    }

    fun requestTaskList() {
        taskModel.requestTasks(uid)
    }

    var rewardAll: Boolean = false

    /**
     * The charging state picks the first argument, for example plugged in gives requestReward("1",
     * is_reward_all) and unplugged gives "2". batteryModel is declared further down, but all
     * property initializers finish in the constructor, so it exists by the time this runs.
     */
    fun requestReward(is_reward_all: String) {
        if (BatteryUtil.isCharging(activity)) {
            batteryModel.requestReward("1", is_reward_all)
        } else {
            batteryModel.requestReward("2", is_reward_all)
        }
    }

    fun refreshHeader() {
        redEnvelopeModel.requestRedEnvelope()
    }

    /**
     * A failure is reported to the fragment's withdraw check as unsuccessful with a null result.
     */
    override fun onError(errMsg: String) {
        ToastUtils.show(errMsg)
        fragment.handleWithdrawResultCheck(false, null)
    }

    override fun onWithdrawResult(result: WithdrawResult?) {
        fragment.handleWithdrawResultCheck(true, result)
    }

    fun requestFlowCount(flowProgress: Int) {
        // The progress is sent as a string, for example 35 becomes "35".
        signModel.requestFlow(uid, "" + flowProgress)
    }

    override fun onToast(errMsg: String) {
        // Empty or null-equivalent empty messages are dropped so no blank toast appears.
        if (!TextUtils.isEmpty(errMsg))
            ToastUtils.show(errMsg)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        stepView.onCreateView(savedInstanceState)
    }

    fun refreshStepView() {
        stepView.onShow()
    }

    override fun onTaskClick(mListBean: HomeTask.DataBean.ListBean?) {
        fragment.onTaskClick(mListBean)
    }

    /**
     * Guards startCountDown so the reward timer starts only once until onRtaTarget clears the
     * flag.
     */
    private var rtaChecking = false

    override fun onRtaTarget(bean: RtaIsTargetBean?) {
        rtaChecking = false
        stepView.showRtaTargetDialog()
    }

    /**
     * Each branch compares requestCode with a model's code; the first match wins and codes with no
     * branch are ignored.
     */
    override fun onDataLoaded(data: Any?, requestCode: Int) {
        if (isActivityGone()) return
        when (requestCode) {
            homeModel.getHeaderCode() -> {
                //更新头布局的数据
                if (data is List<*>) {
                    // The reply list may carry one MainHeaderTaskBeanList among user info items.
                    // For example [info, headerList] becomes showUserInfo([info]) and
                    // updateTaskBeans(headerList.data). find takes only the first match.
                    val currentList = data.find { it is MainHeaderTaskBeanList }
                    val headerItem = if (currentList is MainHeaderTaskBeanList) currentList else null
                    if (headerItem != null) {
                        // A new list is built so the header item can be removed without changing
                        // the list the model handed over.
                        val dataList = data.toMutableList()
                        dataList.remove(headerItem)
                        stepView.showUserInfo(dataList)
                        stepView.updateTaskBeans(headerItem.data)
                    } else {
                        // Without header tasks in the reply, the task list is fetched separately
                        // after 300 ms while user info is shown at once.
                        DelayHelper.postDelayed(object : DelayTask() {
                            override fun run() {
                                requestTaskList()
                            }
                        }, 300)
                        stepView.showUserInfo(data)
                    }
                }
            }

            homeModel.getRedPacketCode() -> {
                //秒数转为毫秒后开始倒计时
                if (data != null) {
                    // data must be an Int count of seconds, for example 90 becomes 90000 ms. The
                    // request code is passed along to the callback, and nothing happens while
                    // countDownCallback is null.
                    countDownCallback?.countDown((data as Int) * 1000L, requestCode)
                }
            }

            taskModel.getTaskListCode() -> {
                if (data != null && data is List<*>) {
                    stepView.updateTaskBeans(data.filterIsInstance<MainHeaderTaskBean>())
                }
            }

            signModel.getSignCode() -> {
                //签到.获取奖励
                if (data != null && data is SignRewardBean) {
                    stepView.onSignReward(data)
                }
            }

            signModel.getFlowCode() -> {
                if (data != null && data is FlowRewardBean) {
                    stepView.onFlowReward(data)
                    // Once the flow reward is shown, the stored flow gold and count are reset to
                    // zero so the next accumulation starts fresh.
                    PreferenceStore.putDouble("KEY_FLOW_REWARD_GOLD", 0.0)
                    PreferenceStore.putLong("KEY_FLOW_COUNT", 0)
                }
            }

            redEnvelopeModel.getRedEnvelopeCode() -> {
                // Runs for any reply on this code, whatever data holds.
                stepView.onRedEnvelopeRequest()
            }

            withdrawModel.getWithdrawCode() -> {
                if (data != null && data is HomeWithdrawMoneyInfo) stepView.onWithdrawMoneyInfo(data)
            }

            verifyModel.yiDunCode -> {
                if (data != null && data is YiDunVerifyBean) {
                    EventBus.getDefault().post(YiDunVerifyEvent(data.isResult()))
                }
            }

            loginModel.loginCode -> {
                // Any non-null reply counts as a successful login; failures arrive through
                // onResult instead.
                Log.d("一键登录请求", (data == null).toString())
                if (data != null) {
                    EventBus.getDefault().post(LoginEvent(true))
                }
            }

            withdrawResultModel.resultCode -> {
                if (data != null && data is WithdrawResult) {
                    EventBus.getDefault().post(WithdrawResultEvent().apply {
                        withdrawResult = data
                        result = true
                    })
                }
            }

            signGoldModel.getSignGoldCode() -> {
                if (data != null && data is GoldBean) {
                    // Marks the cached user info so the view treats the sign tip as shown; skipped
                    // when no user info has been loaded.
                    val userInfo = stepView.getUserInfo()?.data
                    if (userInfo != null) {
                        userInfo.sign_tips = true
                    }
                    data.let {
                        GoldToast.showToast(
                            activity,
                            "恭喜获得${data.gold}金币补贴！"
                        )
                        // The user's gold total is stored as its string form.
                        PreferenceStore.putString("KEY_USER_GOLD", "${(data.user_gold)}")
                    }
                }
                // Posted for every reply on this code, even when data is not a GoldBean.
                EventBus.getDefault().post(GoldUpdateEvent())
            }

            bainiaoModel.getBainiaoCode() -> {
                if (data != null && data is BaiYuanListBean) {
                    EventBus.getDefault().post(BaiYuanTKEvent(data))
                }
            }
        }
    }

    fun getView(): View {
        // Throws if the view has no root view yet.
        return stepView.getRootView()!!
    }

    fun requestWithdrawInfo() {
        withdrawModel.requestWithdrawInfo()
    }

    /**
     * Uses the same charging mapping as requestReward: "1" while charging, "2" otherwise.
     */
    fun updateWalkStatus() {

        if (BatteryUtil.isCharging(activity)) {
            batteryModel.requestChangeStatus("1")
        } else {
            //当前已拔出电源线
            batteryModel.requestChangeStatus("2")
        }
    }

    /**
     * Each adapter below forwards to goldListener after stamping a type on the bean: ecpm and
     * device rewards get 2, walk rewards 1, user info 0. Battery rewards keep whatever type they
     * arrive with. A null bean is forwarded unchanged.
     */
    private val ecpmModel = EcpmModel(object : RewardCallback {
        override fun onError(errMsg: String?) {
            goldListener.onError(errMsg)
        }

        override fun onGoldReceived(data: GoldBean?, errMsg: String?) {
            data?.type = 2
            goldListener.onGoldReceived(data, errMsg)
        }
    })

    private var deviceModel = DeviceModel(object : RewardCallback {
        override fun onError(errMsg: String?) {
            goldListener.onError(errMsg)
        }

        override fun onGoldReceived(data: GoldBean?, errMsg: String?) {
            data?.type = 2
            goldListener.onGoldReceived(data, errMsg)
        }
    })

    private val walkRewardModel = WalkRewardModel(object : RewardCallback {
        override fun onError(errMsg: String?) {
            goldListener.onError(errMsg)
        }

        override fun onGoldReceived(data: GoldBean?, errMsg: String?) {
            data?.type = 1
            goldListener.onGoldReceived(data, errMsg)
        }
    })

    private val userInfoModel = UserInfoModel(object : RewardCallback {
        override fun onError(errMsg: String?) {
            goldListener.onError(errMsg)
        }

        override fun onGoldReceived(data: GoldBean?, errMsg: String?) {
            data?.type = 0
            goldListener.onGoldReceived(data, errMsg)
        }
    })

    private val batteryModel = NewHomeBatteryModel(object : RewardCallback {
        override fun onError(errMsg: String?) {
            goldListener.onError(errMsg)
        }

        override fun onGoldReceived(data: GoldBean?, errMsg: String?) {
            goldListener.onGoldReceived(data, errMsg)
        }
    })

    fun bindDevice(did: String) {
        deviceModel.bindDevice(uid, did)
    }

    fun onStepRefresh() {
        stepView.resetErrorState()
    }

    fun requestUserInfo() {
        userInfoModel.load()
    }

    /**
     * A new DailyTaskModel is made per call, and its result goes to the caller's callback instead
     * of onDataLoaded.
     */
    fun requestTaskInfo(type: String, callBack: DailyTaskCallback<BaseRequestModel>) {
        val dailyTaskModel = DailyTaskModel(callBack)
        dailyTaskModel.load(type)
    }

    private val shouQiViewModel = ShouQiViewModel()

    fun requestChargeRule(qpgg: String) {
        shouQiViewModel.requestChargeRule(qpgg)
    }

    fun requestExchange(goldType: String, ruleId: String) {
        // Nothing is requested unless both arguments are non-empty.
        if (!TextUtils.isEmpty(goldType) && !TextUtils.isEmpty(ruleId))
            withdrawResultModel.exchange(uid, goldType, ruleId)
    }

    fun updateChargeView() {
        stepView.refreshUserInfo()
    }

    fun requestTaskComplete(taskId: String) {
        walkRewardModel.requestReward(taskId)
    }

    fun requestLogin(loginAppId: String, loginPhoneNumberToken: String) {
        loginModel.login(uid, loginAppId, loginPhoneNumberToken)
    }

    fun onPauseStep() {
        stepView.onDetach()
    }

    fun requestVerify() {
        verifyModel.requestVerify()
    }

    private var rewardTimer = RewardTimer(this)

    /**
     * Calls made while a check is pending are ignored; onRtaTarget clears rtaChecking so the timer
     * can start again.
     */
    fun startCountDown() {
        if (rtaChecking) return
        rtaChecking = true
        rewardTimer?.start()
    }

    fun reportEcpm(ecpm: String) {
        ecpmModel.report(ecpm)
    }

    fun requestWithdraw(pay_type: String, prepay: String, rule_id: String, money: String) {
        payModel.pay(pay_type, prepay, rule_id, money)
    }

    /**
     * Set from outside; while it is null, red packet countdowns from onDataLoaded are dropped.
     */
    var countDownCallback: CountDownCallback<Long>? = null


    fun dismissDialog() {
        stepView.stopFloatingWidget()
    }

    fun requestPayInfo() {
        bainiaoModel.requestPayInfo(uid)
    }

    fun verifyCaptcha(validate: String, captcha_id: String) {
        verifyModel.submitCaptcha(validate, captcha_id)
    }

    fun onResume() {
        stepView.refreshUserInfo()
    }

    fun loadPageData() {
        Logger2.e("HomeStepView", "loadPageData--presenter")
        homeModel.loadPageData(uid)
    }

    fun requestGoldSign() {
        signGoldModel.requestGoldSign(uid)
    }

    fun onTaskItemSelected(mListBean: HomeTask.DataBean.ListBean) {
        taskHelper.handleTaskItem(mListBean)
    }

    fun refreshStepUi() {
        stepView.onNetworkError()
    }

    fun showStepView() {
        stepView.onLoadComplete()
    }

    override fun onFailure(errMsg: String) {
        stepView.showLoadError(errMsg)
    }

    fun hideStepView() {
        stepView.onHide()
    }

    /**
     * Handles failure replies by request code. A null msg becomes "" in the login and withdraw
     * events, and codes not listed are ignored.
     */
    override fun onResult(msg: String?, code: Int) {
        when (code) {
            homeModel.getHeaderCode() -> {
                stepView.showLoadError(msg)
            }

            redEnvelopeModel.getRedEnvelopeCode() -> {
                ToastUtils.show(msg)
            }

            verifyModel.yiDunCode -> {
                EventBus.getDefault().post(YiDunVerifyEvent(false))
            }

            loginModel.loginCode -> {
                EventBus.getDefault().post(LoginEvent(false).apply {
                    message = msg ?: ""
                })
            }

            withdrawResultModel.resultCode -> {
                EventBus.getDefault().post(WithdrawResultEvent().apply {
                    result = false
                    message = msg ?: ""
                })
            }
        }
    }

    fun completeTask(taskId: String) {
        taskCompleteModel.completeTask(uid, taskId)
    }

    /**
     * Companion state is shared by all presenter instances in the process, so the charge reward
     * LiveData is a single global value.
     */
    companion object ChargeRewardHelper {
        @JvmField
        val chargeRewardLiveData = MutableLiveData<ChargeRewardBean?>()

        /**
         * A reward exists only when a bean is present and its reward_gold is above zero.
         */
        fun hasReward(): Boolean {
            val bean = chargeRewardLiveData.value
            return bean != null && bean.reward_gold > 0
        }

        /**
         * Returns -1 when no bean has been posted, which keeps that case distinct from a bean
         * reporting 0 remaining.
         */
        fun getRemainRewardGold(): Int {
            val bean = chargeRewardLiveData.value
            return bean?.remain_reward_gold ?: -1
        }

        @JvmStatic
        fun canShowChargeReward(): Boolean {
            return hasReward()
        }
    }

    init {
        // Charge rewards are tagged type 3 and forwarded to goldListener; a null value is reported
        // as onError(""). The observer is removed with the fragment's lifecycle.
        shouQiViewModel.getChargeRewardLiveData().observe(fragment) {
            if (it != null) {
                it.type = 3
            }
            if (it != null) goldListener.onGoldReceived(
                it,
                ""
            ) else goldListener.onError("")
        }
        // Only non-null values refresh the user info; posting null clears the stored reward
        // without touching the view.
        ChargeRewardHelper.chargeRewardLiveData.observe(fragment) {
            if (it == null) return@observe
            stepView.refreshUserInfo()
        }
    }
}
