/*
 * Runs a sign-in-then-withdraw flow as a process-wide singleton that attaches to one host activity
 * or fragment at a time. show() opens the sign-in dialog, and the chosen daily reward in dailyGold
 * is passed through verifyAndWithdraw, whose gates are payment binding, then phone verification,
 * then the withdrawal request. Answers come back asynchronously through three channels: LiveData
 * observers bound to the host lifecycle, EventBus events on the main thread, and the
 * VerifyCallback methods driven by PayHelper. Most of these handlers clear the flag that blocked
 * the flow and call verifyAndWithdraw again. The flow ends through resultCallback, which gets 2
 * only when the success dialog closes without a calendar reminder and 1 on every other exit shown
 * here.
 */
package com.garrilix.cddn.signin

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.helper.ADHelper
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.ConfirmSignInDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.cddn.ui.dialog.TwoNewerSignInDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.NewSignInResultBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.SignCalendarRemindEvent
import com.garrilix.common.event.FlowRewardEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouteUtils
import com.garrilix.walk.utils.WalkUtils
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.Logger2
import unnamed.PayHelper
import unnamed.PhoneVerifyChecker
import unnamed.SingletonHolder
import unnamed.VerifyCallback

/**
 * 签到提现原子动作工具类
 * 签到、验证、提现、弹窗弹出
 */
class SignInHelper private constructor() : VerifyCallback {

    companion object : SingletonHolder<SignInHelper>(::SignInHelper) {
        /**
         * Built directly rather than through a ViewModelStore, so one instance and its LiveData
         * values outlive every host; a newly bound observer can therefore receive a value left
         * over from an earlier flow.
         */
        private val vm: SignInViewModel by lazy { SignInViewModel() }
    }

    private val tag = SignInHelper::class.java.simpleName

    /**
     * The host is held weakly, so the delegated activity and fragment properties below read null
     * once the host has been collected.
     */
    private val activityRef = KWeakReference<FragmentActivity>()
    private val fragmentRef = KWeakReference<Fragment>()

    private var activity by activityRef
    private var fragment by fragmentRef

    /**
     * At most one launcher is set per registerPermissionLaunchers call, depending on whether a
     * fragment is given; requestPermissions picks the same one by checking fragment.
     */
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var fragmentPermissionLauncher: ActivityResultLauncher<Array<String>>? = null

    private var dailyGold: SignInDataHomeBean.DailyGold? = null
    private var payHelper: PayHelper? = null
    private var signUpPopup: BasePopupView? = null
    private var bindPayPopup: BasePopupView? = null
    private var resultCallback: ((Int) -> Unit)? = null
    /**
     * False until the first withdrawal result of a flow arrives; onSignInResult uses it to tell
     * the first result from the follow-up one.
     */
    private var signResultReceived = false
    private var lifecycleOwner: LifecycleOwner? = null

    // attach 期间忽略 LiveData 回调
    private var attaching = false
    private var captchaListener: CaptchaListener? = null
    private var signInData: SignInDataHomeBean? = null
    /**
     * Set only when the user asks for a calendar reminder in the success dialog, so
     * onSignCalendarRemindEvent reacts only to reminders this flow started.
     */
    private var calendarPending = false

    /**
     * Registers only once because EventBus rejects a second registration of the same subscriber,
     * and this singleton's init runs once.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Moves all five observers to the current host, removing them from the previous owner first so
     * that callbacks do not fire twice.
     */
    private fun bindObservers() {
        lifecycleOwner?.let { owner ->
            // 先移除旧 owner 上的 observer
            vm.signInResult.removeObservers(owner)
            vm.phoneVerify.removeObservers(owner)
            vm.captchaResult.removeObservers(owner)
            vm.captchaError.removeObservers(owner)
            vm.rtaState.removeObservers(owner)
        }

        // 有 Fragment 宿主时使用其视图生命周期
        lifecycleOwner = if (fragment == null) activity else fragment?.viewLifecycleOwner
        // With a fragment host, its view must already exist when show runs, because
        // viewLifecycleOwner throws otherwise.
        val owner = lifecycleOwner ?: return

        // LiveData replays its current value to a new observer; when that replay arrives while
        // show is still attaching, each handler ignores it.
        vm.signInResult.observe(owner) { signInResultBean ->
            onSignInResult(signInResultBean)
        }
        vm.phoneVerify.observe(owner) { isVerified ->
            onPhoneVerifyChanged(isVerified)
        }
        vm.captchaResult.observe(owner) { result ->
            onCaptchaResult(result)
        }
        vm.captchaError.observe(owner) { error ->
            onCaptchaError(error)
        }
        vm.rtaState.observe(owner) { rta ->
            onRtaStateChanged(rta)
        }
    }

    /**
     * 有 Fragment 宿主优先使用 Fragment 的权限结果监听
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        // registerForActivityResult must be called before the host reaches STARTED, so this has to
        // run early in the host's creation, before show needs a permission.
        if (fragment == null) {
            // Activity 级别的权限监听
            permissionLauncher = activity.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                onPhonePermissionResult(result)
            }
        } else {
            // Fragment 级别的权限监听
            fragmentPermissionLauncher = fragment.registerForActivityResult(
                ActivityResultContracts.RequestMultiplePermissions()
            ) { result ->
                onFragmentPermissionResult(result)
            }
        }
    }

    /**
     * 该方法是指外部页面返回后会将签到日历结果暴露在此
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSignCalendarRemindEvent(event: SignCalendarRemindEvent?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        if (event != null) {
            // Only a reminder this flow asked for is handled; a failed add still ends the flow.
            if (calendarPending) {
                calendarPending = false
                if (event.isSuccess) ToastUtils.show("已成功添加至日历")
                // A failed add still ends the flow with 1; only the toast depends on
                // event.isSuccess.
                resultCallback?.invoke(1)
            }
        }
    }

    /**
     * 手机号认证完成后更新状态并继续提现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        if (event != null) {
            // Clears the phone gate so that the retried verifyAndWithdraw goes on to
            // requestWithdraw.
            dailyGold?.is_verify_phone = false
            verifyAndWithdraw()
        }
    }

    /**
     * 选择账号位的激励视频播放完成后继续提现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onWatchVideoEvent(event: FlowRewardEvent?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        // Only the reward video started from the account dialog resumes the flow; jlsp_num is
        // cleared before retrying, matching the interstitial and full-screen paths.
        if (event?.position == RewardEvent.POSITION_ENTER_ACCOUNT) {
            signUpPopup?.dismiss()
            dailyGold?.jlsp_num = 0
            verifyAndWithdraw()
        }
    }

    override fun onBindSuccess() {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        ToastUtils.show("绑定支付宝成功")
        // Marking bind_ali true lets verifyAndWithdraw pass its binding gate on the retry.
        signInData?.bind_ali = true
        verifyAndWithdraw()
    }

    override fun onBindFailure(msg: String?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        // Shows the binding choice dialog again so the user can retry or decline.
        bindPayPopup?.show()
        ToastUtils.show("绑定支付宝失败")
    }

    override fun onVerifySuccess(token: String?, accessCode: String?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        // Null parts are sent as empty strings; the verification answer comes back through
        // vm.phoneVerify to onPhoneVerifyChanged.
        vm.verifyPhone(token ?: "", accessCode ?: "")
    }

    override fun onVerifyFailure(token: String?, accessCode: String?) {
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        openMessageAuth()
    }

    private fun openMessageAuth() {
        RouteUtils.navigate("/b_walk_feed/MessageAuthActivity")
    }

    private fun releaseHost(host: FragmentActivity) {
        // Only the destroy of the currently attached activity clears state, so an older host's
        // ON_DESTROY cannot wipe a newer host's popups and PayHelper.
        if (activity !== host) return
        lifecycleOwner = null
        payHelper = null
        signUpPopup = null
        bindPayPopup = null
    }

    private fun onRtaStateChanged(enabled: Boolean) {
        if (attaching) return
        if (activity?.isDestroyed == true) {
            return
        }
        val config = AdSwitchConfig.config
        val rtaMoney =
            if (enabled && config?.isRta_is_tx != true) config.rta_money ?: 1f else dailyGold?.money
        showEnterAccountDialog(rtaMoney.toString())
    }

    /**
     * There are two phases. The first non-null result marks signResultReceived and calls
     * verifyAndWithdraw(true), which may insert a captcha before the second request; the second
     * non-null result shows the success dialog. A null result in either phase ends the flow with
     * 1.
     */
    private fun onSignInResult(result: NewSignInResultBean?) {
        if (attaching) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        if (signResultReceived) {
            if (result != null) {
                signUpPopup?.dismiss()
                dailyGold?.is_signed = 1

                // RTA 提现成功，更新 AdSwitchConfig 状态
                if (result.money?.toFloat() == 1f && vm.rtaState.value == true) {
                    AdSwitchConfig.config.isRta_is_tx = true
                }

                showWithdrawSuccessDialog(result)
            } else {
                resultCallback?.invoke(1)
                if (!TextUtils.isEmpty(null)) {
                    ToastUtils.show("")
                }
            }
        } else {
            // 首次签到结果
            signResultReceived = result != null
            if (result != null) {
                verifyAndWithdraw(true)
            } else {
                resultCallback?.invoke(1)
            }
        }
    }

    private fun onPhoneVerifyChanged(verified: Boolean) {
        if (attaching) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        // A failed verification re-initialises YiDun auth with the current activity instead of
        // ending the flow.
        if (verified) {
            dailyGold?.is_verify_phone = false
            ToastUtils.show("手机号认证成功")
            verifyAndWithdraw()
        } else {
            YiDunAuthUtil.getInstance().init(activity!!) {}
        }
    }

    private fun onCaptchaResult(result: YiDunVerifyBean.Result?) {
        if (attaching) {
            return
        }
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        // Clears the captcha gate and retries with isSignIn false, so requestWithdraw skips the
        // captcha check and sends "2" as the last argument because signResultReceived is already
        // true.
        if (result != null) {
            dailyGold?.is_verify_captcha = false
            verifyAndWithdraw()
        }
    }

    private fun onCaptchaError(error: YiDunVerifyErrorBean.Result?) {
        if (attaching) {
            return
        }
        // 当此宿主是 Activity 并销毁中则忽略
        if (activity?.isDestroyed == true) {
            return
        }
        error?.run {
            // On a verify-out error the captcha component is destroyed; the flow is not ended
            // here.
            if (captcha_verify_out == true) {
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (!TextUtils.isEmpty(captcha_verify_out_text)) {
                ToastUtils.show(captcha_verify_out_text.toString())
            }
        }
    }

    /**
     * A new activity passes true, which creates a PayHelper bound to it (with this as callback)
     * and initialises YiDun auth; a change of fragment alone passes false and only rebinds
     * observers.
     */
    private fun onAuthStateChanged(isAuth: Boolean? = true) {
        if (isAuth == true) {
            payHelper = PayHelper(activity, this)
            initYiDunAuth()
        }
        bindObservers()
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        YiDunAuthUtil.getInstance().init(activity!!) {}
    }

    fun show(
        activity: FragmentActivity?,
        fragment: Fragment?,
        signInData: SignInDataHomeBean?,
        callback: ((Int) -> Unit)?
    ) {
        if (activity == null) {
            return
        }
        attaching = true
        // The comparisons use the weakly held values, so a host that has been collected counts as
        // different.
        val isDifferentActivity = this@SignInHelper.activity != activity
        val isDifferentFragment = this@SignInHelper.fragment != fragment
        // The callback is replaced only when the host changes; a repeat call with the same
        // activity and fragment keeps the earlier callback.
        if (isDifferentActivity) {
            this@SignInHelper.activity = activity
            this@SignInHelper.fragment = fragment
            resultCallback = callback
            onAuthStateChanged()
            // One observer is added per newly attached activity; releaseHost ignores destroys of
            // activities that are no longer attached.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseHost(activity)
            })
        } else if (isDifferentFragment) {
            this@SignInHelper.fragment = fragment
            resultCallback = callback
            onAuthStateChanged(false)
        }
        attaching = false

        this.signInData = signInData

        // signed_finish 为 true 说明已完成签到，直接回调
        if (signInData?.signed_finish == true) {
            resultCallback?.invoke(1)
            return
        }

        // 检查 daily_gold 中是否有今天的签到记录
        val isSigned = signInData?.daily_gold?.filter { it.is_today }?.takeIf { it.isNotEmpty() }
        if (isSigned?.firstOrNull()?.is_signed == 1) {
            // 今天已签到，直接回调
            resultCallback?.invoke(1)
            return
        }

        // 显示签到弹窗
        signUpPopup = TwoNewerSignInDialog.show(
            this@SignInHelper.activity!!, this@SignInHelper.fragment, signInData,
            { gold ->
                signResultReceived = false
                // Resetting signResultReceived just above makes the next withdrawal result count
                // as the first; dailyGold then becomes the shared state that every later step
                // reads and edits.
                dailyGold = gold

                val jlspNum = dailyGold?.jlsp_num == 1
                val cddnAdQdlxjtc = AdSwitchConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1
                // The ad step runs only when jlsp_num is 1 and the ad mode is above 0, and a
                // missing config counts as mode 1. Example: jlsp_num 1 with mode 0 goes straight
                // to verifyAndWithdraw.
                val showInterstitial = jlspNum && cddnAdQdlxjtc > 0

                if (showInterstitial) {
                    // RTA 支付宝免费提现
                    val isRtaIsTx = AdSwitchConfig.config.isRta_is_tx
                    val isZfbRtaSwitch = AdSwitchConfig.config.isZfb_rta_switch
                    // Only an active RTA switch with the RTA payout not yet used calls
                    // startRtaWithdraw, whose answer arrives via rtaState in onRtaStateChanged and
                    // then opens the account dialog.
                    val enabled = isRtaIsTx || !isZfbRtaSwitch
                    if (!enabled) {
                        vm.startRtaWithdraw()
                    } else {
                        showEnterAccountDialog(dailyGold?.money.toString())
                    }
                } else {
                    verifyAndWithdraw()
                }
            },
            {
                resultCallback?.invoke(1)
            },
        )
    }

    fun verifyAndWithdraw(isSignIn: Boolean = false) {
        // Without a chosen reward nothing happens; every retry path relies on dailyGold set by the
        // sign-in dialog.
        if (dailyGold == null) return

        // Only an explicit false blocks here, so a null bind_ali counts as bound.
        if (signInData?.bind_ali == false) {
            if (activity == null) return
            // Choosing to bind starts the PayHelper binding, whose result comes back through
            // onBindSuccess or onBindFailure. Declining opens a confirm dialog: confirming ends
            // the flow with 1, cancelling shows the binding dialog again.
            bindPayPopup = BindPayTypeDialog.show(activity!!) { isBindZfb ->
                bindPayPopup?.dismiss()
                if (isBindZfb) {
                    payHelper?.bindZfb(BindZfbEvent.BindZfbScene.SIGN_IN_WITHDRAW)
                } else {
                    ConfirmSignInDialog.show(activity!!) { confirmed ->
                        if (confirmed) {
                            bindPayPopup?.dismiss()
                            resultCallback?.invoke(1)
                        } else {
                            bindPayPopup?.show()
                        }
                    }
                }
            }
            return
        }

        // 需要手机号认证
        if (dailyGold?.is_verify_phone == true) {
            activity?.let {
                // A check result of 1 goes on to YiDun one-tap auth; any other result opens the
                // message auth page, and its completion is handled by onUserVerityEvent.
                if (PhoneVerifyChecker.check(it) != 1) {
                    openMessageAuth()
                    return
                }
            }
            startPhoneAuth()
            return
        }

        requestWithdraw(isSignIn)
    }

    private fun startPhoneAuth() {
        if (activity?.isDestroyed == true) {
            return
        }
        requestPermissions()
    }

    private fun requestWithdraw(isSignIn: Boolean) {
        if (isSignIn) {
            // 此逻辑只会在首次签到提现判定
            // 需要易盾验证码校验
            if (dailyGold?.is_verify_captcha == true) {
                startCaptcha()
                return
            }
        }
        // 尚未收到签到结果时为 "1"，否则为 "2"
        val isSuc = !signResultReceived
        // 继续进行提现
        var money = dailyGold?.money ?: 0f

        //是否开启RTA 和RTA状态
        val isRtaSwitch = !AdSwitchConfig.config.isRta_is_tx && vm.rtaState.value == true && AdSwitchConfig.config.isZfb_rta_switch
        if (isRtaSwitch) {
            money = 1f
        }
        vm.withdraw(dailyGold?.type ?: "", money.toString(), dailyGold?.withdraw_id.toString(), "2", if (isSuc) "1" else "2")
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPermissions() {
        val permissions = mutableListOf<String>()

        if (activity == null) {
            return
        }

        // API 30 and above needs READ_PHONE_NUMBERS; older versions need READ_PHONE_STATE.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        try {
            if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // If permission is already granted, the YiDun callback routes a non-empty token and access
        // code to onVerifySuccess and anything else to onVerifyFailure, which opens the message
        // auth page.
        if (permissions.isEmpty()) {
            // 已授权，通过易盾获取手机号认证
            YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    onVerifySuccess(token, accessCode)
                } else {
                    onVerifyFailure(token, accessCode)
                }
            }
        } else {
            // 未授权，根据是否有 Fragment 宿主选择对应的 launcher 申请
            if (fragment == null) {
                // If the matching launcher was never registered, the safe call skips the launch
                // and the flow waits here.
                permissionLauncher?.launch(permissions.toTypedArray())
            } else {
                fragmentPermissionLauncher?.launch(permissions.toTypedArray())
            }
        }
    }

    private fun showWithdrawSuccessDialog(result: NewSignInResultBean) {
        var leftBtnFlag = 0

        // Day 7 or the WalkUtils flag sets btnType 4; otherwise it stays 0.
        if ((dailyGold?.day == 7) || WalkUtils.checkFlag(activity!!)) {
            leftBtnFlag = 4
        }

        // The Gson round trip copies fields with matching names from the sign-in result into a
        // WithdrawResult; if conversion throws, no dialog is shown.
        val resultBean = try {
            val gson = Gson()
            gson.fromJson(gson.toJson(result), WithdrawResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }?.apply {
            withdrawType = 1
            btnType = leftBtnFlag
        }

        resultBean?.let {
            NewTwoWithdrawSuccessDialog.show(activity!!, it) {
                // 未选择添加日历时直接回调
                if (!it) {
                    resultCallback?.invoke(2)
                    return@show
                }
                // The flow continues when the calendar page posts SignCalendarRemindEvent, which
                // ends it with 1.
                calendarPending = it
                WalkUtils().showDialog(39321, activity!!, fragment, true)
            }
        }

    }

    private fun startCaptcha() {
        AppContext.setCaptchaShowing(true)

        // The listener is created once and reused; it reads dailyGold when it fires, so later
        // flows see their own reward.
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onError(code: Int, msg: String) {
                    Logger2.d(tag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onClose(closeType: Captcha.CloseType) {
                    // Any close other than a verified one ends the flow with 1.
                    if (closeType != Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        resultCallback?.invoke(1)
                    }
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose loading关闭")
                    }
                }

                override fun onReady() {
                    Logger2.d(tag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.d(tag, "YiDunVerify result = $result validate = $validate msg = $msg")

                    // A non-empty validate string goes to the server through vm.verifyCaptcha,
                    // whose answer reaches onCaptchaResult; an empty one is reported through
                    // vm.onCaptchaFail.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.d(tag, "YiDunVerify 验证成功 ")
                        dailyGold?.let {
                            vm.verifyCaptcha(validate, it.captcha_id ?: "")
                        }
                    } else {
                        Logger2.d(tag, "YiDunVerify 验证失败 ")
                        vm.onCaptchaFail()
                    }
                }
            }
        }

        dailyGold?.run {
            // Only a non-empty captcha_id starts a captcha. verify_mode must equal the
            // MODE_CAPTCHA name exactly; any other value selects the no-sense intelligent mode.
            if (!TextUtils.isEmpty(captcha_id)) {
                val captchaId = captcha_id
                val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == verify_mode

                Logger2.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

                val configuration = CaptchaConfiguration.Builder()
                    .captchaId(captchaId) // 验证组件ID
                    .size("small") // 组件大小
                    .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE) // 验证模式
                    .listener(captchaListener) // 验证结果监听
                    .timeout(10000) // 自定义超时时间
                    .debug(AppContext.isDebug())
                    .build(activity)

                // 初始化验证码组件
                Captcha.getInstance().init(configuration)
                // 开始验证
                Captcha.getInstance().validate()
            }
        }
    }

    /**
     * 显示选择账号弹窗，选定后按配置展示广告再继续提现
     * @param money 展示金额
     */
    private fun showEnterAccountDialog(money: String?) {
        if (activity == null) {
            return
        }
        EnterAccountDialog.show(
            activity!!, money
        ) {
            // 选定账号
            when (AdSwitchConfig.config?.ad_cddn_list?.cddn_ad_qdlxjtc ?: 1) {

                1 -> {
                    // 激励视频用户选择账号
                    val param = RewardVideoParam().apply {
                        position = RewardEvent.POSITION_ENTER_ACCOUNT
                        type = 20010
                    }
                    ADHelper.showRewardVideo(activity, param)
                }

                2 -> {
                    ADHelper.showInterstitialAd(activity, 24002, null, {
                        dailyGold?.jlsp_num = 0
                        verifyAndWithdraw()
                    }, null)
                }

                3 -> {
                    ADHelper.showFullScreenAd(activity, 24002, null, {
                        dailyGold?.jlsp_num = 0
                        verifyAndWithdraw()
                    }, null)
                }

                else -> {
                    dailyGold?.jlsp_num = 0
                    verifyAndWithdraw()
                }
            }

        }
    }

    /**
     * The permission map is not inspected; whatever the grant outcome, the next phone auth answer
     * is routed the same way as in requestPermissions.
     */
    private fun onFragmentPermissionResult(result: Map<String, Boolean>) {
        // 权限申请结束后通过易盾获取手机号认证
        YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifySuccess(token, accessCode)
            } else {
                onVerifyFailure(token, accessCode)
            }
        }
    }

    /**
     * Identical to onFragmentPermissionResult; only the launcher that delivers the result differs.
     */
    private fun onPhonePermissionResult(result: Map<String, Boolean>) {
        // 不检查授权结果，权限申请结束后通过易盾获取手机号认证
        YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifySuccess(token, accessCode)
            } else {
                onVerifyFailure(token, accessCode)
            }
        }
    }

}
