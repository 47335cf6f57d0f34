/*
 * Runs a home-screen random withdrawal as one process-wide singleton. showRandomTxDialog binds the
 * host activity or fragment, shows the amount dialog, and for type 1 shows an account dialog and
 * then a reward ad with code 1082. A ContinueEvent for that ad starts verifyAndWithdraw, which
 * passes through three gates in order: payment binding, phone authorization and captcha. Each gate
 * clears its flag on the shared taskBean and calls verifyAndWithdraw again, until submitWithdraw
 * calls the view model. Results come back through four LiveData streams. The first non-null
 * withdrawal result sets isRetry and verifies again; the second shows the success dialog.
 * resultCallback gets 1 for cancel or failure and 2 for success.
 */
package com.garrilix.walk.home.presenter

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
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.cddn.ui.dialog.EnterAccountDialog
import com.garrilix.cddn.ui.dialog.NewTwoWithdrawSuccessDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.RandomTxResultBean
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.ContinueEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.reference.KWeakReference
import com.garrilix.common.utils.RouteUtils
import com.garrilix.walk.dialog.HomeRandomTxDialog
import com.garrilix.walk.home.model.HomeRandomTxViewModel
import com.garrilix.walk.utils.AdVideoHelper
import com.lxj.xpopup.core.BasePopupView
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.Captcha.CloseType
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdRequest
import unnamed.AdRequestListener
import unnamed.BindZfbHelper
import unnamed.BindZfbListener
import unnamed.Logger2
import unnamed.SingletonHolder

/**
 * 首页随机提现帮助类
 */
class HomeRandomTxHelper private constructor() : BindZfbListener {

    // Activity 弱引用
    private var activity: FragmentActivity? by KWeakReference()

    // Fragment 弱引用
    private var fragment: Fragment? by KWeakReference()

    /**
     * Built once by startCaptcha and reused for every later captcha, so its callbacks read
     * whatever taskBean and resultCallback are current at that time.
     */
    private var captchaListener: CaptchaListener? = null
    /**
     * Created again only when the activity changes. Its startBind reports back through
     * onBindZfbSuccess or onBindFailed on this object.
     */
    private var hYiDunAuthHelper: BindZfbHelper? = null

    /**
     * The instance and the companion's viewModel live for the whole process, so the view model's
     * LiveData can still hold the last value when observers are added again.
     */
    companion object : SingletonHolder<HomeRandomTxHelper>(::HomeRandomTxHelper) {
        // ViewModel 延迟创建
        private val viewModel by lazy { HomeRandomTxViewModel() }
    }

    // 当前任务信息
    private var taskBean: MainHeaderTaskBean? = null

    // 广告呈现器
    private var bestInterFullRewardAdPresenter: BestInterFullRewardAdPresenter? = null

    // 标记是否为重试操作
    private var isRetry: Boolean = false

    // 当前正在显示的随机提现弹窗实例
    private var currentRandomTxDialog: BasePopupView? = null

    // 结果回调
    private var resultCallback: ((Int) -> Unit)? = null

    // 重新初始化期间为 true，期间忽略 LiveData 回调
    private var isClosing: Boolean = false

    // 当前观察使用的 LifecycleOwner
    private var boundOwner: LifecycleOwner? = null

    // 标识当前是否已成功提现
    private var isWithdrawSuccess: Boolean = false

    // Activity 回调的权限申请启动器
    private var paramLauncher1: ActivityResultLauncher<Array<String>>? = null

    // Fragment 回调的权限申请启动器
    private var paramLauncher2: ActivityResultLauncher<Array<String>>? = null

    /**
     * Kept so that onBindFailed can show it again and a second successful result can dismiss it.
     */
    private var currentBindPayTypeDialog: BasePopupView? = null

    /**
     * Log tag used by the captcha listener's log calls.
     */
    private val tag: String = HomeRandomTxHelper::class.java.simpleName

    /**
     * 显示随机提现弹窗
     * 传入相同 Activity 直接弹窗，传入不同 Activity 重新初始化后弹窗
     *
     * @param act 当前的 FragmentActivity 实例，用于弹窗显示和初始化
     * @param fragment 当前的 Fragment 实例，用于弹窗显示和初始化
     * @param taskBean 当前任务信息对象
     * @param result 结果回调（1=取消或失败，2=提现成功）
     */
    fun showRandomTxDialog(
        act: FragmentActivity?,
        fragment: Fragment?,
        taskBean: MainHeaderTaskBean?,
        result: ((Int) -> Unit)?
    ) {
        // Activity 为 null 时直接返回
        act ?: return

        // taskBean 为 null 时直接返回
        taskBean ?: return

        // 重新初始化期间标记，防止状态冲突
        isClosing = true

        // 判断是否需要重新初始化（Activity 或 Fragment 发生变化时）
        when {
            // Activity 发生变化，需要完全重新初始化（包括 Activity 和 Fragment）
            activity != act -> {
                // A new activity needs a new bind helper and a new YiDun init, because both are
                // built from the stored activity.
                activity = act
                this.fragment = fragment
                // 更新结果回调
                resultCallback = result
                // The default argument true runs the full setup: bind helper, YiDun init,
                // observers and EventBus.
                initHelper()
            }

            // Fragment 发生变化但 Activity 未变化，只重新绑定观察者
            this.fragment != fragment -> {
                // Same activity but a new fragment: only the LiveData observers move to the new
                // owner.
                this.fragment = fragment
                // 更新结果回调
                resultCallback = result
                // The bind helper and YiDun init made for this activity are kept. When neither
                // host changed, the result argument is ignored and the earlier callback stays in
                // use.
                initHelper(false)
            }
        }

        // Set back only after the observers are bound again, so any replayed LiveData value that
        // arrived during setup was dropped by the isClosing guards.
        isClosing = false
        // 保存当前任务信息，供后续验证和提交使用
        this.taskBean = taskBean
        // 重置重试标志，这是首次显示弹窗，不是重试操作
        isRetry = false

        // The dialog reports a type. 1 continues to the account dialog; any other value counts as
        // cancel and reports 1.
        currentRandomTxDialog = HomeRandomTxDialog.show(act, taskBean.money) { type ->
            when (type) {
                1 -> {
                    // Shows the stored amount. The flow continues only when this dialog's callback
                    // fires.
                    EnterAccountDialog.show(
                        activity!!,
                        "${this.taskBean?.money}"
                    ) {
                        // This ad code is the same position value that onContinueEvent checks
                        // before it resumes verification.
                        showAward(1082)
                    }
                }

                else -> {
                    resultCallback?.invoke(1)
                }
            }
        }
    }

    /**
     * 初始化方法
     * init 为 true 时创建支付宝绑定辅助类并初始化易盾认证，随后绑定 LiveData 观察者并订阅 EventBus
     */
    private fun initHelper(init: Boolean? = true) {
        // init is nullable: only an exact true runs the setup, while false or null skip it.
        if (init == true) {
            hYiDunAuthHelper = BindZfbHelper(activity, this)
            initYiDunAuth()
        }
        observeViewModel()
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    // 初始化易盾手机号认证
    @SuppressLint("UseRequireInsteadOfGet")
    private fun initYiDunAuth() {
        // The empty callback only starts the SDK. requestPhonePermissions or the permission result
        // handlers attach the callback that receives the token.
        YiDunAuthUtil.getInstance().init(activity!!) {}
    }

    /**
     * 绑定 LiveData 观察者
     * 说明：
     * - 使用 viewLifecycleOwner（若 Fragment）或 Activity（若 Activity）作为绑定 owner
     * - 每次调用前先移除旧的观察者，避免重复绑定
     */
    private fun observeViewModel() {
        // 先移除旧的观察者
        boundOwner?.let { old ->
            viewModel.randomTxResult.removeObservers(old)
            // All four streams are removed from the old owner, so no handler runs twice after
            // hosts change.
            viewModel.phoneAuthResult.removeObservers(old)
            viewModel.yiDunVerifyResult.removeObservers(old)
            viewModel.yiDunVerifyError.removeObservers(old)
        }

        val f = fragment
        // With a fragment, its view lifecycle owner is used, so the fragment must already have a
        // view here. Otherwise the activity is the owner.
        val owner = (f?.viewLifecycleOwner) ?: activity
        boundOwner = owner
        // With no host, boundOwner becomes null and nothing is observed until the next
        // initialization.
        if (owner == null) {
            return
        }
        // 监听随机提现结果
        viewModel.randomTxResult.observe(owner) { result ->
            handleRandomTxResult(result)
        }

        // 监听手机号授权结果
        viewModel.phoneAuthResult.observe(owner) { isVerified ->
            handlePhoneVerifyResult(isVerified)
        }

        // 监听易盾校验结果
        viewModel.yiDunVerifyResult.observe(owner) { result ->
            handleYiDunResult(result)
        }

        // 监听易盾校验错误结果
        viewModel.yiDunVerifyError.observe(owner) { result ->
            handleVerifyError(result)
        }
    }

    /**
     * 处理随机提现结果
     * 首次请求有结果时继续验证流程，再次请求有结果时关闭弹窗并显示提现成功弹窗
     */
    private fun handleRandomTxResult(result: RandomTxResultBean?) {
        // 重新初始化期间直接返回
        if (isClosing) {
            // Drops values replayed while observers are bound again in showRandomTxDialog.
            return
        }
        // Activity 已销毁时直接返回
        if (activity?.isDestroyed == true) {
            return
        }
        // 判断是否为首次提现结果
        if (!isRetry) {
            // isRetry becomes true only for a non-null first result. The next submitWithdraw then
            // sends "2" instead of "1", and this branch will not run again until
            // showRandomTxDialog resets the flag.
            isRetry = result != null
            if (result != null) {
                // 继续走验证流程（绑定、手机号验证或验证码验证）
                verifyAndWithdraw(true)
            } else {
                // 返回失败结果
                resultCallback?.invoke(1)
            }
        } else {
            // 再次提现结果处理
            if (result != null) {
                // 关闭支付方式弹窗
                currentBindPayTypeDialog?.dismiss()
                // 返回成功结果（2）
                resultCallback?.invoke(2)
                // 显示提现成功对话框
                showWithdrawSuccessDialog(result)
            } else {
                // 返回失败结果（1）
                resultCallback?.invoke(1)
                val errorMsg: String? = null
                if (!TextUtils.isEmpty(errorMsg)) {
                    ToastUtils.show(errorMsg ?: "")
                }
            }
        }
    }

    /**
     * 处理手机号授权结果
     * 授权成功后继续提现流程，授权失败则重新初始化易盾认证
     */
    private fun handlePhoneVerifyResult(isVerified: Boolean) {
        // 重新初始化期间直接返回
        if (isClosing) {
            return
        }
        // Activity 已销毁时直接返回
        if (activity?.isDestroyed == true) {
            return
        }
        // On failure, the YiDun SDK is started again so that a later attempt can get a fresh
        // token.
        if (isVerified) {
            // 手机号授权成功，标记任务不需要手机号验证，继续提现流程
            taskBean?.setIs_verify_phone(false)
            // Clearing is_verify_phone lets the next verifyAndWithdraw pass the phone gate and go
            // on to submitWithdraw.
            ToastUtils.show("手机号认证成功")
            verifyAndWithdraw(false)
        } else {
            YiDunAuthUtil.getInstance().init(activity!!) {}
        }
    }

    /**
     * 处理易盾校验结果
     * 校验成功后继续提现流程
     */
    private fun handleYiDunResult(result: YiDunVerifyBean.Result?) {
        // 重新初始化期间直接返回
        if (isClosing) {
            return
        }
        // Activity 已销毁时直接返回
        if (activity?.isDestroyed == true) {
            return
        }
        // A non-null result means the captcha check passed. Clearing is_verify_captcha and passing
        // false both make submitWithdraw skip the captcha this time.
        result?.let { res ->
            taskBean?.setIs_verify_captcha(false)
            verifyAndWithdraw(false)
        }
    }

    /**
     * 处理易盾校验错误
     * 验证码失效时销毁验证码实例，有提示文案时显示提示
     */
    private fun handleVerifyError(result: YiDunVerifyErrorBean.Result?) {
        // 重新初始化期间直接返回
        if (isClosing) {
            return
        }
        // Activity 已销毁时直接返回
        if (activity?.isDestroyed == true) {
            return
        }
        result?.let { res ->
            if (res.captcha_verify_out == true) {
                // Wrapped so that a failure in destroy still lets the message below be shown.
                try {
                    Captcha.getInstance().destroy()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (result != null && !TextUtils.isEmpty(result.captcha_verify_out_text)) {
                ToastUtils.show(result.captcha_verify_out_text ?: "")
            }
        }
    }

    /**
     * 验证并提交提现
     * 检查是否已绑定支付方式，未绑定则弹窗引导，已绑定则检查是否需要手机号验证或验证码验证
     *
     * @param isCheckVerify 是否检查验证码验证
     */
    private fun verifyAndWithdraw(isCheckVerify: Boolean) {
        // taskBean 为 null 时直接返回
        val currentTaskBean = taskBean ?: return
        // 未绑定支付方式时，弹窗引导用户绑定
        if (!currentTaskBean.isBind_zfb) {
            // activity 为 null 时直接返回
            if (activity == null) {
                return
            }

            // The dialog is dismissed before its result is handled. If startBind fails,
            // onBindFailed shows the same instance again.
            currentBindPayTypeDialog = BindPayTypeDialog.show(activity!!) { isSuccess ->
                currentBindPayTypeDialog?.dismiss()
                // 绑定成功继续绑定流程，失败则返回失败结果
                if (isSuccess) {
                    // 完成后会回调 onBindZfbSuccess 或 onBindFailed
                    hYiDunAuthHelper?.startBind()
                } else {
                    resultCallback?.invoke(1)
                }
            }
            // The flow stops here and resumes from onBindZfbSuccess.
            return
        }

        // 需要手机号验证时，先进行手机号授权
        if (currentTaskBean.is_verify_phone) {
            // The flow resumes from handlePhoneVerifyResult, or from onUserVerityEvent after the
            // SMS auth page.
            requestPermissionsSafely()
            return
        }

        // 提交提现请求，isCheckVerify 决定是否检查验证码
        submitWithdraw(isCheckVerify)
    }

    /**
     * Activity 未销毁时申请权限
     */
    private fun requestPermissionsSafely() {
        if (activity?.isDestroyed == true) {
            return
        }
        requestPhonePermissions()
    }

    /**
     * 申请手机号权限方法
     * API 30 及以上申请 READ_PHONE_NUMBERS 权限，低版本申请 READ_PHONE_STATE 权限；
     * 权限已授予时直接获取易盾 token
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun requestPhonePermissions() {
        // 存储需要申请的权限列表，只添加未授予的权限
        val permissions = mutableListOf<String>()

        // 检查 activity 是否为空，为空则直接返回
        if (activity == null) {
            return
        }

        // 根据系统版本确定权限
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Android 11 (API 30) and later use READ_PHONE_NUMBERS; older versions use
            // READ_PHONE_STATE.
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        // 检查权限是否已授予，未授予则添加到列表中
        try {
            // If this check throws, the list stays empty, and the code continues as if the
            // permission had been granted.
            if (ContextCompat.checkSelfPermission(activity!!, permission) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permission)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (permissions.isEmpty()) {
            // Both the token and the access code must be non-empty to call the server. Otherwise
            // the flow falls back to the SMS auth page.
            YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
                if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                    onVerifySuccess(token, accessCode)
                } else {
                    onVerifyFailure(token, accessCode)
                }
            }
        } else {
            // The launcher is chosen by whether a fragment is bound, so it must match what
            // registerPermissionLaunchers was given. A launcher that was never registered is null,
            // and nothing is launched.
            if (fragment != null)
                paramLauncher2?.launch(permissions.toTypedArray())
            else
                paramLauncher1?.launch(permissions.toTypedArray())
        }
    }

    /**
     * 认证成功回调
     * 调用易盾手机号认证接口
     */
    fun onVerifySuccess(token: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) {
            return
        }

        // Null values are sent as empty strings. The server's answer arrives as phoneAuthResult.
        viewModel.requestYiDunPhoneAuth(token ?: "", accessCode ?: "")
    }

    /**
     * 认证失败回调
     * 跳转短信认证页面
     */
    fun onVerifyFailure(token: String?, accessCode: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        openMessageAuth()
    }

    private fun openMessageAuth() {
        // This page's outcome comes back as a UserVerityEvent.
        RouteUtils.navigate("/b_walk_feed/MessageAuthActivity")
    }

    /**
     * 提交提现请求
     * 根据taskBean信息调用viewModel的requestRandomTx方法
     */
    private fun submitWithdraw(isCheckVerify: Boolean) {
        // 如果需要检查验证码验证且is_verify_captcha为true，先启动验证码
        if (isCheckVerify && taskBean?.is_verify_captcha == true) {
            // The captcha is shown only when verifyAndWithdraw was called with true, which happens
            // only from the first non-null withdrawal result. The flow resumes through
            // captchaListener and handleYiDunResult.
            startCaptcha()
            return
        }

        // 获取提现金额，默认为0.0
        var money = taskBean?.money
        // A missing amount is sent as "0.0". The last argument below is "1" on the first
        // submission and "2" after a first result has set isRetry.
        if (money == null) {
            money = "0.0"
        }

        // 调用ViewModel请求随机提现
        viewModel.requestRandomTx(
            taskBean?.type ?: "",
            money,
            "${taskBean?.withdraw_id}",
            "2",
            if (isRetry) "2" else "1"
        )
    }

    /**
     * 显示广告
     */
    private fun showAward(adCode: Int) {
        // Created on the first ad and then kept for every later call.
        if (bestInterFullRewardAdPresenter == null) {
            bestInterFullRewardAdPresenter = BestInterFullRewardAdPresenter.getInstance(activity!!)
        }

        AppContext.setAdState(0)

        val adRequest = AdRequest(activity!!, 5000)
        adRequest.setParams(adCode, "", "")
        adRequest.setCallback(null)

        bestInterFullRewardAdPresenter?.showAd(
            activity!!,
            adRequest.build(),
            AdRequestListener(adRequest)
        )
    }

    /**
     * 显示提现成功弹窗
     */
    private fun showWithdrawSuccessDialog(result: RandomTxResultBean?) {
        // 初始化提现结果对象，用于显示成功信息
        var withdrawResult = WithdrawResult()
        // Copies fields with matching JSON names from the result into a WithdrawResult. If that
        // fails, the new empty object is used instead. The only caller passes a non-null result.
        try {
            val gson = Gson()
            withdrawResult = gson.fromJson(gson.toJson(result), WithdrawResult::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // 设置提现类型
        withdrawResult.withdrawType = 1
        // 设置按钮类型
        withdrawResult.btnType = 4

        // The lambda's result shadows the parameter. false reports 1; true records the success and
        // plays another ad through AdVideoHelper.
        NewTwoWithdrawSuccessDialog.show(activity!!, withdrawResult) { result ->
            if (!result) {
                resultCallback?.invoke(1)
            } else {
                isWithdrawSuccess = result
                AdVideoHelper().showAd(39321, activity!!, fragment, true)
            }
        }
    }

    /**
     * 启动易盾验证码
     * 配置并初始化易盾验证码SDK，处理验证成功、失败、错误等回调
     */
    private fun startCaptcha() {
        AppContext.setCaptchaShowing(true)
        if (captchaListener == null) {
            // Created only once, so later calls to startCaptcha reuse these callbacks.
            captchaListener = object : CaptchaListener {
                // 验证准备就绪回调
                override fun onReady() {
                    Logger2.d(tag, "YiDunVerify onReady")
                }

                // 验证结果回调
                override fun onValidate(result: String, validate: String, message: String) {
                    Logger2.d(tag, "YiDunVerify result = $result validate = $validate msg = $message")
                    // 检查 validate 参数是否为空，为空则验证失败
                    if (!TextUtils.isEmpty(validate)) {
                        // 验证成功，调用后台验证接口
                        Logger2.d(tag, "YiDunVerify 验证成功 ")
                        if (taskBean != null) {
                            // The answer arrives through yiDunVerifyResult on success or
                            // yiDunVerifyError on failure.
                            viewModel.requestYiDunVerify(validate, taskBean?.captcha_id ?: "")
                        }
                    } else {
                        // 上报验证码校验错误
                        Logger2.d(tag, "YiDunVerify 验证失败 ")
                        viewModel.reportYiDunVerifyError()
                    }
                }

                // 验证错误回调
                override fun onError(errorCode: Int, message: String) {
                    // Errors are only logged. onClose reports the failure when the window closes.
                    Logger2.d(tag, "YiDunVerify code = $errorCode msg = $message")
                }

                // 验证关闭回调，用户关闭或验证完成后关闭
                override fun onClose(closeType: CloseType) {
                    // 如果不是验证通过关闭，则返回失败结果
                    if (closeType != CloseType.VERIFY_SUCCESS_CLOSE) {
                        // 返回失败结果（1）
                        resultCallback?.invoke(1)
                    }
                    // 根据关闭类型记录日志
                    when (closeType) {
                        CloseType.USER_CLOSE -> {
                            Logger2.d(tag, "YiDunVerify onClose 用户关闭验证码 ")
                        }

                        CloseType.VERIFY_SUCCESS_CLOSE -> {
                            Logger2.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        CloseType.TIP_CLOSE -> {
                            Logger2.d(tag, "YiDunVerify onClose loading关闭")
                        }

                        else -> {}
                    }
                }
            }
        }

        // taskBean 为 null 时直接返回
        val task = taskBean ?: return

        // captcha_id 为空时不启动验证码
        if (TextUtils.isEmpty(task.captcha_id)) return
        // The enum's name string is compared with verify_mode. Any other value, including null,
        // picks the intelligent no-sense mode.
        val captchaId = task.captcha_id
        // 判断验证模式
        val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA
            .toString() == task.verify_mode
        Logger2.d(tag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")

        // 构建验证码配置对象
        val configuration = CaptchaConfiguration.Builder()
            .captchaId(captchaId)
            .size("small")
            .mode(if (isModeCaptcha) CaptchaConfiguration.ModeType.MODE_CAPTCHA else CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
            .listener(captchaListener)
            .timeout(10000)
            .debug(AppContext.isDebug())
            .build(activity)

        // 调用易盾 SDK 初始化并弹起验证码窗口
        Captcha.getInstance().init(configuration).validate()
    }

    /**
     * 支付宝绑定失败回调
     */
    override fun onBindFailed(msg: String?) {
        if (activity?.isDestroyed == true) {
            return
        }
        // Shows the bind dialog again so the user can retry. Its callback calls startBind once
        // more.
        currentBindPayTypeDialog?.show()
        ToastUtils.show("绑定支付宝失败")
    }

    /**
     * Activity 回调的权限处理方法
     * 处理 Activity 回调的权限申请结果，获取易盾 token 并验证
     *
     * @param results 权限结果映射
     */
    private fun onActivityPermissionResult(results: Map<String, Boolean>) {
        // The results map is not read. Only the token callback is attached, and it splits into
        // success or SMS fallback in the same way as requestPhonePermissions.
        YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifySuccess(token, accessCode)
            } else {
                onVerifyFailure(token, accessCode)
            }
        }
    }

    /**
     * Fragment 回调的权限处理方法
     * 处理 Fragment 回调的权限申请结果，获取易盾 token 并验证
     *
     * @param results 权限结果映射
     */
    private fun onFragmentPermissionResult(results: Map<String, Boolean>) {
        // Same handling as onActivityPermissionResult; only the launcher differs.
        YiDunAuthUtil.getInstance().setCallback { token, accessCode ->
            if (token.isNotEmpty() && accessCode.isNotEmpty()) {
                onVerifySuccess(token, accessCode)
            } else {
                onVerifyFailure(token, accessCode)
            }
        }
    }

    /**
     * 支付宝绑定成功回调，标记已绑定后继续提现流程
     */
    override fun onBindZfbSuccess() {
        if (activity?.isDestroyed == true) {
            return
        }
        ToastUtils.show("绑定支付宝成功")
        // With the flag set, the next verifyAndWithdraw skips the bind dialog and goes on to the
        // phone and captcha gates.
        taskBean?.setBind_zfb(true)
        verifyAndWithdraw(false)
    }

    /**
     * 注册 Activity/Fragment 的权限请求回调
     */
    @SuppressLint("CheckResult")
    fun registerPermissionLaunchers(activity: FragmentActivity, fragment: Fragment?) {
        // Registers one launcher per call: paramLauncher2 when a fragment is given, otherwise
        // paramLauncher1. The ActivityResult API needs this to run before the host reaches
        // STARTED.
        if (fragment == null) {
            paramLauncher1 = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                onActivityPermissionResult(results)
            }
        } else {
            paramLauncher2 = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { results ->
                onFragmentPermissionResult(results)
            }
        }
    }

    /**
     * 接收 ContinueEvent，在广告结束后继续提现流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: ContinueEvent?) {
        val act = activity ?: return
        if (!act.isFinishing && !act.isDestroyed) {
            if (event == null) return
            // Only this event type with position 1082, the ad code from showAward, starts
            // verification. Passing false skips the captcha on this first submission.
            if (event.type == 5000 && event.position == 1082) {
                verifyAndWithdraw(false)
            }
        }
    }

    /**
     * 接收用户认证结果并继续触发提现流程
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        if (activity?.isDestroyed == true) {
            return
        }
        if (event != null) {
            // Any non-null event clears the phone gate, as a successful phone auth does.
            taskBean?.setIs_verify_phone(false)
            verifyAndWithdraw(false)
        }
    }

    /**
     * 取消订阅 EventBus，避免内存泄漏
     */
    fun release() {
        // Only the EventBus subscription ends here; LiveData observers stay tied to boundOwner's
        // lifecycle. The host is forgotten too, so the next showRandomTxDialog registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // With no stored activity, the next showRandomTxDialog takes the full-initialization
        // branch, which also rebuilds the bind helper and the YiDun init.
        activity = null
    }
}
