/*
 * Drives a cash withdrawal from the payout choice to the final request. An entry method picks or
 * accepts a txType (1 or 2) and makes sure that account is bound, through VerifyHelper for wx or
 * ZfbBindHelper for zfb. checkVerifyBeforeWithdraw then asks for a captcha or phone check when
 * needed and posts to one of three endpoints, chosen by the mode flags. Each step that succeeds
 * changes the shared txInfoBean (bind flags, prepay, verify flags) and calls the entry method
 * named by selectTypeMode again, so the next pass skips the finished step. init2 must run first,
 * and results reach the UI through LiveData and taskResultCallback codes.
 */
package com.common.withdraw.tixian

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.common.withdraw.dialog.WithdrawSelectPayTypeDialog
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.qcjb.YiDunVerifyBean
import com.garrilix.common.bean.qcjb.YiDunVerifyErrorBean
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.BindZfbEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.utils.RouteUtils
import com.garrilix.common.network.ApiRequestHelper
import com.lxj.xpopup.XPopup
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaConfiguration.ModeType
import com.netease.nis.captcha.CaptchaListener

import java.lang.ref.WeakReference

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.ActivityUtils
import unnamed.AppConfig
import unnamed.JsonUtils
import unnamed.Logger2
import unnamed.RequestCallback
import unnamed.VerifyHelper
import unnamed.ZfbBindHelper
import unnamed.WxBindListener
import unnamed.ZfbBindListener

/**
 * The class is open, and javaClass.simpleName works as its routing key for EventBus events and
 * auth retries, so each subclass only handles events tagged with its own name.
 */
open class WithdrawBaseViewModel : BaseViewModel(), WxBindListener, ZfbBindListener {
    /**
     * Holds a strong reference for the selector dialog and the alive check, and clear() nulls it;
     * activityRef is the weak copy, used only to build the captcha configuration.
     */
    private var activity: Activity? = null
    private var activityRef: WeakReference<Activity>? = null
    /**
     * Both helpers are created in init2 and stay null until then, so the bind methods quietly do
     * nothing through the safe calls if init2 was skipped.
     */
    private var verifyHelper: VerifyHelper? = null
    private var zfbBindHelper: ZfbBindHelper? = null
    //请求流程标志位
    private var requestFlag = 0
    //true. 走任务提现接口
    private var taskWithdrawMode = false
    //true. 开启九屏一刷提现
    private var nineLotteryMode = false
    //true. 改用LiveData通知UI层
    private var useLiveDataFlow = false
    //true. 显示选择提现方式的dialog
    private var showPayTypeDialog = false
    //0 直接提现，1 选择提现方式后提现
    private var selectTypeMode = 0
    /**
     * Codes sent from this class are 0 for failure, cancel or close, 5 for zfb bound, 6 for wx
     * bound, 7 for captcha passed, 8 for phone verified and 9 for a finished withdrawal. The
     * default does nothing.
     */
    private var taskResultCallback: (Int, Any?) -> Unit = { _, _ -> }
    private val logTag = "ralrolio"

    /**
     * Built lazily on the first showYiDunCaptcha call and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null
    private var bindTypeLiveData = MutableLiveData<Int>()
    private var captchaRequired = MutableLiveData<Boolean>()
    private var phoneVerifyRequired = MutableLiveData<Boolean>()

    /**
     * Stored by the entry methods before any binding or check starts, so the bind, captcha and
     * phone callbacks can resume with the same object.
     */
    private var txInfoBean: WithdrawInfoBean? = null
    private var withdrawInfoLiveData = MutableLiveData<WithdrawInfoBean>()
    private var withdrawResultLiveData = MutableLiveData<WithdrawResult>()
    private var txTypeLiveData = MutableLiveData<Int>()
    private var verifyPopupData = MutableLiveData<Boolean>()
    private var withdrawVideoRequired = MutableLiveData<Boolean>()

    fun setTaskResultCallback(callback: (Int, Any?) -> Unit) {
        this.taskResultCallback = callback
    }

    fun getTaskResultCallback(): (Int, Any?) -> Unit {
        return taskResultCallback
    }

    /**
     * onVerifyPhoneFail sets this to the class's simple name, and onUserVerityEvent retries only
     * when the name matches.
     */
    private var authPosition = ""

    /**
     * Keeps bean.txType exactly as given, unlike verifyAndWithdraw. A null bean still updates
     * selectTypeMode and requestFlag, then stops.
     */
    fun verifyAndWithdrawBySelectType(
        bean: WithdrawInfoBean?, flag: Int = 0) {
        selectTypeMode = 1
        requestFlag = flag
        Log.e("ralrolio", "txInfoBean:" + JsonUtils.toJson(bean))
        if (bean == null) {
            return
        }
        txInfoBean = bean
        // showPayTypeSelector clears this flag before calling back in here, so the selector opens
        // only once per flow.
        if (showPayTypeDialog) {
            showPayTypeSelector(bean.money.toDouble())
            return
        }
        // Only types 1 and 2 need a bound account; any other type goes straight to the checks.
        when (bean.txType) {
            1 -> {
                if (!bean.bind_wx) {
                    // When true, the UI observes bindTypeLiveData and starts the binding itself;
                    // when false, the helper is called from here.
                    if (useLiveDataFlow) {
                        bindTypeLiveData.value = bean.txType
                    } else {
                        bindWechatAccount()
                    }
                    return
                }
            }

            2 -> {
                if (!bean.bind_zfb) {
                    if (useLiveDataFlow) {
                        bindTypeLiveData.value = bean.txType
                    } else {
                        bindZfbAccount()
                    }
                    return
                }
            }
        }
        checkVerifyBeforeWithdraw(bean)
    }

    /**
     * Picks txType from the amount and the bind flags. At or above 0.30 it is 2 only when zfb is
     * bound and wx is not, and 1 otherwise; below 0.30 it is always 2. Examples: 0.5 with only zfb
     * bound gives 2, 0.5 with both bound gives 1, 0.1 gives 2. The choice is recomputed on every
     * re-entry.
     */
    fun verifyAndWithdraw(bean: WithdrawInfoBean?, flag: Int = 0) {
        selectTypeMode = 0
        requestFlag = flag
        if (bean == null) {
            return
        }
        val money = bean.money
        when {
            money >= 0.30 -> {
                when {
                    bean.bind_zfb && !bean.bind_wx -> {
                        bean.txType = 2
                    }

                    else -> {
                        bean.txType = 1
                    }
                }
            }

            else -> {
                bean.txType = 2
            }
        }
        // Saved before the bind branch returns, because the bind callbacks resume from txInfoBean.
        txInfoBean = bean
        when (bean.txType) {
            1 -> {
                if (!bean.bind_wx) {
                    if (useLiveDataFlow) {
                        bindTypeLiveData.value = bean.txType
                    } else {
                        bindWechatAccount()
                    }
                    return
                }
            }

            2 -> {
                if (!bean.bind_zfb) {
                    if (useLiveDataFlow) {
                        bindTypeLiveData.value = bean.txType
                    } else {
                        bindZfbAccount()
                    }
                    return
                }
            }
        }
        checkVerifyBeforeWithdraw(bean)
    }

    /**
     * 提交手机号认证
     */
    private fun forwardPhoneAuth(taobaoToken: String?, aliToken: String?) {
        // Only passes the two tokens on, and is reached solely from the callback set up in
        // startYiDunPhoneVerify.
        requestPhoneAuth(taobaoToken, aliToken)
    }

    /**
     * Shows nothing if the activity is null. Choice 0 is a cancel and leaves showPayTypeDialog
     * true, so the next select-mode call opens the dialog again.
     */
    private fun showPayTypeSelector(money: Double) {
        activity?.apply {
            XPopup.Builder(this).asCustom(
                WithdrawSelectPayTypeDialog(this,
                    money) selected@{ type: Int ->
                    when (type) {
                        0 -> {
                            //取消
                        }

                        else -> {
                            txInfoBean?.txType = type
                            setShowPayTypeDialog(false)
                            // In this dialog path an unbound account is always reported through
                            // bindTypeLiveData, whatever useLiveDataFlow says.
                            if (type == 2 && txInfoBean?.let { !it.bind_zfb } == true) {
                                bindTypeLiveData.value = type
                                return@selected
                            }
                            when (type) {
                                1 -> {
                                    // A null txInfoBean counts as bound here, so the call goes on
                                    // with null and verifyAndWithdrawBySelectType returns at once.
                                    val bind = txInfoBean?.let { it.bind_wx } ?: true
                                    if (!bind) {
                                        bindTypeLiveData.value = type
                                    } else {
                                        verifyAndWithdrawBySelectType(txInfoBean)
                                    }
                                }

                                else -> {
                                    verifyAndWithdrawBySelectType(txInfoBean)
                                }
                            }

                        }
                    }
                }
            ).show()
        }
    }

    /**
     * Order matters. prepay == 1 skips every check so the pre-withdraw is posted first, and the
     * captcha is asked for before the phone check. This method only posts LiveData; the observer
     * must then call showYiDunCaptcha or startYiDunPhoneVerify. The matching flag is cleared on
     * success, so the next pass moves on to the next branch.
     */
    private fun checkVerifyBeforeWithdraw(bean: WithdrawInfoBean) {
        when {
            (bean.prepay == 1) -> {
                withDraw(bean)
            }

            (bean.is_verify_captcha) -> {
                getCaptchaRequired().value = true
            }

            (bean.is_verify_phone) -> {
                getPhoneVerifyRequired().value = true
            }

            else -> {
                withDraw(bean)
            }
        }
    }

    private fun onVerifyPhoneFail(errCode: String?, errMsg: String?) {
        // Both error arguments are ignored, and the only caller passes empty strings.
        Log.e("ralrolio", "onVerifyPhoneFail---")
        // Goes to the message auth screen with position 0, and only while the activity is alive. A
        // later UserVerityEvent carrying a matching authPosition resumes the flow.
        if (ActivityUtils.isAlive(activity)) {
            val className: String = javaClass.simpleName
            authPosition = className
            val bundle = Bundle()
            bundle.putInt("position", 0)
            RouteUtils.navigate("/b_walk_feed/MessageAuthActivity", bundle)
        }
    }

    /**
     * Only the strong activity reference is dropped; activityRef and the helpers stay, so init2
     * must run again before the next flow.
     */
    open fun clear() {
        Log.e("ralrolio", "eventbus-unregister:${javaClass.simpleName}")
        EventBus.getDefault().unregister(this)
        activity = null
    }

    override fun onBindWechatSuccess(wechatBean: WechatBean?) {
        // Code 6 is sent even when no flow is pending.
        taskResultCallback.invoke(6, null)
        txInfoBean?.let {
            txInfoBean?.bind_wx = true
            txTypeLiveData.value = txInfoBean?.txType
            // Re-enters only when the helper's state is 0; in any other state, binding alone
            // finishes and the withdrawal stays stopped.
            if (verifyHelper?.state == 0) {
                if (selectTypeMode == 0) {
                    verifyAndWithdraw(txInfoBean)
                } else {
                    verifyAndWithdrawBySelectType(txInfoBean)
                }
            }
        }
    }

    override fun onBindWxFail(errMsg: String?) {
        ToastUtils.show("绑定失败，请稍后再试！")
        taskResultCallback.invoke(0, null)
    }

    /**
     * Unlike the wx path, this re-enters with no check on any helper state.
     */
    override fun onBindZfbSuccess() {
        taskResultCallback.invoke(5, null)
        txInfoBean?.apply {
            txInfoBean?.bind_zfb = true
            txTypeLiveData.value = txInfoBean?.txType
            if (selectTypeMode == 0) {
                verifyAndWithdraw(txInfoBean)
            } else {
                verifyAndWithdrawBySelectType(txInfoBean)
            }
        }
    }

    override fun onBindZfbFail(errMsg: String?) {
        ToastUtils.show("绑定失败，请稍后再试！")
        taskResultCallback.invoke(0, null)
    }

    /**
     * 微信绑定成功回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent?) {
        Log.e("ralrolio", "绑定微信成功--simpleName:${javaClass.simpleName}")
        // Ignores null or empty codes. Because bindWechatAccount sends simpleName as the position,
        // only the instance of the class that started the binding handles the code.
        if (event != null && !TextUtils.isEmpty(event.code)) {
            if (TextUtils.equals(javaClass.simpleName, event.position)) {
                val code: String = event.code
                handleWxBindCode(code)
            }
        }
    }

    /**
     * 手机认证成功后重试提现
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent?) {
        Log.e(logTag, "认证成功--authPosition:$authPosition")
        // A null event or a position that does not match leaves the flow stopped.
        if (event != null && authPosition == javaClass.simpleName) {
            retryWithdrawAfterPhoneVerify()
        }
    }

    fun bindZfbAccount() {
        // Turns on the global loading indicator before handing off; the bind callbacks or a
        // failing request are expected to follow.
        AppContext.setLoading(true)
        zfbBindHelper?.bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW)
    }

    fun bindWechatAccount() {
        AppContext.setLoading(true)
        // The simple name sent here comes back as BindWXEvent.position and is checked in
        // onBindWxEvent.
        verifyHelper?.sendVerifyCode(javaClass.simpleName)
    }

    /**
     * 微信绑定成功回调
     */
    fun handleWxBindCode(code: String) {
        // Hands the received code to the helper, which then calls onBindWechatSuccess or
        // onBindWxFail.
        verifyHelper?.handleCode(code)
    }

    /**
     * 请求提现
     */

    @SuppressLint("NullSafeMutableLiveData")
    fun withDraw(bean: WithdrawInfoBean?) {
        // nineLotteryMode is checked first, so it wins when both mode flags are set.
        when {
            nineLotteryMode -> {
                withDrawForNineLottery(bean)
                return
            }

            taskWithdrawMode -> {
                withDrawForTask(bean)
                return
            }

            else -> {
                Log.e("ralrolio", "请求提现---")
                // Sends withdraw_id, money as a Float string, prepay, type and txType.
                ApiRequestHelper.create(this).postFiveFieldUpdate(
                    bean?.withdraw_id,
                    bean?.money?.toFloat().toString(),
                    bean?.prepay.toString(),
                    bean?.type ?: "",
                    bean?.txType.toString(),
                    RequestCallback<UserWithdrawResultBean?>(
                        onSuccess = {
                            val prepay = (bean?.prepay ?: 0) == 1
                            if (prepay) {
                                // This is the two-phase flow. A request with prepay 1 is a
                                // pre-withdraw; on success prepay becomes 2 and the flow
                                // re-enters. Example: prepay 1 is posted and succeeds, prepay
                                // becomes 2, a captcha flag may trigger the captcha, then withDraw
                                // runs again with prepay 2 and lands in the else branch, which
                                // sends code 9.
                                txInfoBean?.prepay = 2
                                if (bean?.isNeedWithdrawVideo == true) {
                                    // When a video is needed, the flow stops here; the observer
                                    // must call an entry method again to go on.
                                    withdrawVideoRequired.value = true
                                } else {
                                    if (selectTypeMode == 0) {
                                        verifyAndWithdraw(txInfoBean)
                                    } else {
                                        verifyAndWithdrawBySelectType(txInfoBean)
                                    }
                                }
                            } else {
                                taskResultCallback.invoke(9, null)
                                // Copies the bean's txType (1 if it is null) into the response and
                                // the two tip texts into the bean, then publishes the bean as the
                                // finished result.
                                it?.txType = bean?.txType ?: 1
                                bean?.tips = it?.withdraw_tips2 ?: ""
                                bean?.answerTips = it?.withdraw_tips ?: ""
                                withdrawInfoLiveData.value = bean!!
                            }
                        },
                        onFailed = {
                            AppContext.setLoading(false)
                            ToastUtils.show(it.errMsg)
                            taskResultCallback.invoke(0, null)
                        }
                    )
                )
            }
        }
    }

    /**
     * 九屏一刷刷特殊请求提现
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDrawForNineLottery(bean: WithdrawInfoBean?) {
        // Same handling as the default branch of withDraw; only the endpoint differs.
        Log.e("ralrolio", "请求提现---")
        ApiRequestHelper.create(this).postFiveFieldData(
            bean?.withdraw_id,
            bean?.money?.toFloat().toString(),
            bean?.prepay.toString(),
            bean?.type ?: "",
            bean?.txType.toString(),
            RequestCallback<UserWithdrawResultBean?>(
                onSuccess = {
                    val prepay = (bean?.prepay ?: 0) == 1
                    if (prepay) {
                        txInfoBean?.prepay = 2
                        if (bean?.isNeedWithdrawVideo == true) {
                            withdrawVideoRequired.value = true
                        } else {
                            if (selectTypeMode == 0) {
                                verifyAndWithdraw(txInfoBean)
                            } else {
                                verifyAndWithdrawBySelectType(txInfoBean)
                            }
                        }
                    } else {
                        taskResultCallback.invoke(9, null)
                        it?.txType = bean?.txType ?: 1
                        bean?.tips = it?.withdraw_tips2 ?: ""
                        bean?.answerTips = it?.withdraw_tips ?: ""
                        withdrawInfoLiveData.value = bean!!
                    }
                },
                onFailed = {
                    AppContext.setLoading(false)
                    ToastUtils.show(it.errMsg)
                    taskResultCallback.invoke(0, null)
                }
            )
        )
    }

    /**
     * 请求提现
     */
    @SuppressLint("NullSafeMutableLiveData")
    fun withDrawForTask(bean: WithdrawInfoBean?) {
        Log.e("ralrolio", "请求提现---")
        // Sends task_id where the other paths send withdraw_id. The result is typed as
        // WithdrawResult and is also published through withdrawResultLiveData on the final step.
        ApiRequestHelper.create(this).postFiveFieldForm(
            bean?.task_id,
            bean?.money?.toFloat().toString(),
            bean?.prepay.toString(),
            bean?.type ?: "",
            bean?.txType.toString(),
            RequestCallback<WithdrawResult?>(
                onSuccess = {
                    val prepay = (bean?.prepay ?: 0) == 1
                    if (prepay) {
                        txInfoBean?.prepay = 2
                        if (bean?.isNeedWithdrawVideo == true) {
                            withdrawVideoRequired.value = true
                        } else {
                            Log.e("ralrolio", "预提现成功--开始正式提现")
                            if (selectTypeMode == 0) {
                                verifyAndWithdraw(txInfoBean)
                            } else {
                                verifyAndWithdrawBySelectType(txInfoBean)
                            }
                        }
                    } else {
                        taskResultCallback.invoke(9, null)
                        bean?.tips = it?.withdraw_tips2.orEmpty()
                        bean?.answerTips = it?.withdraw_tips.orEmpty()
                        withdrawInfoLiveData.value = bean!!
                        withdrawResultLiveData.value = it
                    }
                },
                onFailed = {
                    AppContext.setLoading(false)
                    ToastUtils.show(it.errMsg)
                    taskResultCallback.invoke(0, null)
                }
            )
        )
    }

    fun requestPhoneAuth(taobaoToken: String?, aliToken: String?) {
        // Sends the current user id with both tokens from YiDunAuthUtil; on success it resumes
        // through retryWithdrawAfterPhoneVerify.
        ApiRequestHelper.create(this).requestFilteredThree(
            AppConfig.getInstance().userId,
            taobaoToken,
            aliToken,
            RequestCallback<Any?>(
                onSuccess = {
                    //认证成功回调
                    retryWithdrawAfterPhoneVerify()
                },
                onFailed = {
                    ToastUtils.show("验证失败，请重新验证!")
                    taskResultCallback.invoke(0, null)
                }
            )
        )
    }

    /**
     * 手机认证成功后进行提现
     */
    fun retryWithdrawAfterPhoneVerify() {
        // Does nothing when no flow is pending. Clearing is_verify_phone stops
        // checkVerifyBeforeWithdraw from asking for the phone check again, and code 8 is sent
        // first.
        if (txInfoBean != null) {
            txInfoBean?.is_verify_phone = false
            taskResultCallback.invoke(8, null)
            if (selectTypeMode == 0) {
                verifyAndWithdraw(txInfoBean)
            } else {
                verifyAndWithdrawBySelectType(txInfoBean)
            }
        }
    }

    fun setShowPayTypeDialog(show: Boolean) {
        showPayTypeDialog = show
    }

    fun getWithdrawInfoLiveData(): MutableLiveData<WithdrawInfoBean> {
        return withdrawInfoLiveData
    }

    fun getWithdrawResultLiveData(): MutableLiveData<WithdrawResult> {
        return withdrawResultLiveData
    }

    fun getWithdrawVideoRequired(): MutableLiveData<Boolean> {
        return withdrawVideoRequired
    }

    fun getBindTypeLiveData(): MutableLiveData<Int> {
        return bindTypeLiveData
    }

    fun getCaptchaRequired(): MutableLiveData<Boolean> {
        return captchaRequired
    }

    fun getPhoneVerifyRequired(): MutableLiveData<Boolean> {
        return phoneVerifyRequired
    }

    fun getTxInfoBean(): WithdrawInfoBean? {
        return txInfoBean
    }

    fun getSelectTypeMode(): Int {
        return selectTypeMode
    }

    fun getRequestFlag(): Int {
        return requestFlag
    }

    fun getActivity(): Activity? {
        return activity
    }

    fun setNineLotteryMode(flag: Boolean) {
        nineLotteryMode = flag
    }

    fun setTaskWithdrawMode(flag: Boolean) {
        taskWithdrawMode = flag
    }


    fun getVerifyPopupData(): MutableLiveData<Boolean> {
        return verifyPopupData
    }

    /**
     * Called when the captcha returns an empty validate value. If the server sets
     * captcha_verify_out, the flow fails with code 0 and the shared Captcha instance is destroyed;
     * any exception from destroy is only printed.
     */
    fun reportYiDunVerifyError() {
        ApiRequestHelper.create(this).requestFeedItems(
            RequestCallback<YiDunVerifyErrorBean.Result?>(
                onSuccess = {
                    if (it != null) {
                        if (it.captcha_verify_out == true) {
                            taskResultCallback.invoke(0, null)
                            try {
                                Captcha.getInstance().destroy()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // The server's text is shown whenever it is present, whether or not
                        // captcha_verify_out is set.
                        if (!it.captcha_verify_out_text.isNullOrEmpty()) {
                            ToastUtils.show(it.captcha_verify_out_text)
                        }
                    }
                },
                onFailed = {
                    ToastUtils.show(it.errMsg)
                }
            )
        )
    }

    fun startYiDunPhoneVerify() {
        // Only registers the token callback; the auth itself is expected to be started elsewhere.
        // Two non-empty tokens go to the server, and anything else goes to the message auth
        // screen.
        YiDunAuthUtil.getInstance()
            .setCallback { s: String, s1: String ->
                if (s.isNotEmpty() && s1.isNotEmpty()) {
                    forwardPhoneAuth(s, s1)
                } else {
                    onVerifyPhoneFail("", "")
                }
            }
    }

    /**
     * 网易易盾极验证
     */
    fun verifyYiDunCaptcha(validate: String, captcha_id: String) {
        // Checks the captcha's validate value and captcha_id with the server. Only result == true
        // resumes; a false or null result and a failed request both show a toast and send code 0.
        ApiRequestHelper.create(this).requestTripleSearch(
            AppConfig.getInstance().userId, validate,
            captcha_id,
            RequestCallback<YiDunVerifyBean.Result?>(
                onSuccess = {
                    if (it != null && it.result == true) {
                        if (getTxInfoBean() != null) {
                            // is_verify_captcha is cleared before re-entering, so
                            // checkVerifyBeforeWithdraw does not ask for the captcha again.
                            getTxInfoBean()?.is_verify_captcha = false
                            taskResultCallback.invoke(7, null)
                            if (selectTypeMode == 0) verifyAndWithdraw(getTxInfoBean()) else verifyAndWithdrawBySelectType(getTxInfoBean())
                        }
                    } else {
                        ToastUtils.show("验证失败，请重新验证!")
                        taskResultCallback.invoke(0, null)
                    }
                },
                onFailed = {
                    ToastUtils.show("验证失败，请重新验证!")
                    taskResultCallback.invoke(0, null)
                }
            )
        )
    }

    fun showYiDunCaptcha() {
        // Loading turns on here; the captcha callbacks and the later requests handle what comes
        // next.
        AppContext.setLoading(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                // Only a user close sends code 0. A close after success only logs, because
                // onValidate already drives the next step.
                override fun onClose(closeType: Captcha.CloseType) {
                    when {
                        closeType === Captcha.CloseType.USER_CLOSE -> {
                            //用户点击关闭或者点击返回键关闭触发
                            Logger2.d(logTag, "YiDunVerify onClose 用户关闭验证码 ")
                            taskResultCallback.invoke(0, null)
                        }

                        closeType === Captcha.CloseType.VERIFY_SUCCESS_CLOSE -> {
                            //拼图验证成功后, 自动关闭验证码窗口
                            Logger2.d(logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")
                        }

                        closeType === Captcha.CloseType.TIP_CLOSE -> Logger2.d(logTag,
                            "YiDunVerify onClose loading关闭")
                    }
                }

                // Clears loading and fails the flow with code 0.
                override fun onError(i: Int, s: String) {
                    Logger2.d(logTag, "YiDunVerify code = $i msg = $s")
                    AppContext.setLoading(false)
                    taskResultCallback.invoke(0, null)
                }

                override fun onReady() {
                    Logger2.d(logTag, "YiDunVerify onReady")
                }

                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.d(logTag,
                        "YiDunVerify result = $result validate = $validate msg = $msg")
                    // A non-empty validate value goes to the server together with the bean's
                    // captcha_id, and an empty one is reported through reportYiDunVerifyError.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.d(logTag, "YiDunVerify 验证成功 ")
                        verifyYiDunCaptcha(validate, txInfoBean?.captcha_id ?: "")
                    } else {
                        Logger2.d(logTag, "YiDunVerify 验证失败 ")
                        reportYiDunVerifyError()
                    }
                }
            }
        }
        // The captcha is started only when the bean carries a captcha_id.
        if (!TextUtils.isEmpty(txInfoBean?.captcha_id)) {
            val captchaId: String = txInfoBean?.captcha_id ?: ""
            // verify_mode must equal the enum's string form to choose MODE_CAPTCHA; any other
            // value, null included, gives MODE_INTELLIGENT_NO_SENSE.
            val isModeCaptcha: Boolean =
                (ModeType.MODE_CAPTCHA.toString()) == txInfoBean?.verify_mode
            Logger2.d(logTag,
                "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            val captchaConfiguration: CaptchaConfiguration = CaptchaConfiguration.Builder()
                .captchaId(captchaId)
                .mode(if (isModeCaptcha) ModeType.MODE_CAPTCHA else ModeType.MODE_INTELLIGENT_NO_SENSE)
                .listener(captchaListener)
                .timeout(10000L)
                .debug(AppContext.isDebug())
                .build(activityRef?.get())
            Captcha.getInstance().init(captchaConfiguration).validate()
        }
    }

    /**
     * Must run before any entry method. It stores both activity references, registers once with
     * EventBus, sets up YiDunAuthUtil with an empty callback and builds both bind helpers with
     * this object as their listener.
     */
    fun init2(activity: Activity) {
        this.activity = activity
        this.activityRef = WeakReference(activity)
        // The check keeps a second init2 call from registering the same subscriber twice, which
        // EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        this.activityRef?.get()?.let { activity ->
            YiDunAuthUtil.getInstance()
                .init(activity) { }
            verifyHelper = VerifyHelper(activity, this)
            zfbBindHelper = ZfbBindHelper(activity, this)
        }
    }
}
