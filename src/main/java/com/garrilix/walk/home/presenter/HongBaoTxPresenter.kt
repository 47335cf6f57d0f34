/*
 * Runs a withdrawal flow: it loads withdrawal info, picks WeChat or Alipay as the target, and
 * makes sure that account is bound. It then runs a Yidun captcha and phone verification when the
 * info asks for them, submits the withdrawal and shows a success dialog. Every model reply comes
 * back through onResult keyed by request id. Each step that clears a requirement sets a flag on
 * the shared withdrawInfo and calls handleWithdrawInfo again, so that method is the single
 * decision point. Call loadWithdrawInfo first, because the bind, captcha and phone replies act
 * only once withdrawInfo is set.
 */
package com.garrilix.walk.home.presenter

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.garrilix.common.app.AppContext
import com.garrilix.common.auth.yidun.YiDunAuthUtil
import com.garrilix.common.bean.YiDunVerifyBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.event.GuideRefreshEvent
import com.garrilix.common.utils.DensityUtil
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.auth.activity.MessageAuthActivity
import com.garrilix.walk.dialogk.KNewTxSuccessDialog
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.model.CaptchaModel
import com.garrilix.walk.home.model.WithdrawInfoModel
import com.garrilix.walk.home.model.WithdrawModel
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.enums.PopupAnimation
import com.netease.nis.captcha.Captcha
import com.netease.nis.captcha.CaptchaConfiguration
import com.netease.nis.captcha.CaptchaListener
import org.greenrobot.eventbus.EventBus
import unnamed.ActivityUtils
import unnamed.AliBindCallback
import unnamed.AliBindHelper
import unnamed.AppConfig
import unnamed.Logger2
import unnamed.ModelCallback
import unnamed.PhoneBindModel
import unnamed.WechatBindCallback
import unnamed.WxBindHelper

/**
 * The callback gets 0 when the caller must run phone verification and 1 when a bind or captcha
 * step failed.
 */
class HongBaoTxPresenter(private val activity: Activity, private val callback: (Int) -> Unit) :
    ModelCallback<Any>,
    WechatBindCallback,
    AliBindCallback {

    private val logTag = "HongBaoTxPresenter"
    /**
     * Each model and helper is built with this presenter as its callback, so their results arrive
     * in onResult, onError or the bind callbacks.
     */
    private val infoLoader = WithdrawInfoModel(this)
    private var phoneBinder = WxBindHelper(activity, this)
    private var aliBinder = AliBindHelper(activity, this)
    private val withdrawModel = WithdrawModel(this)
    private val captchaModel = CaptchaModel(this)
    private val bindModel = PhoneBindModel(this)
    /**
     * Mirrors the txType chosen in handleWithdrawInfo and is later copied into the withdrawal
     * result as its payType.
     */
    private var txType = 1
    /**
     * The latest withdrawal info, changed in place as each requirement is met and then passed back
     * to handleWithdrawInfo.
     */
    private var withdrawInfo: HomeWithdrawMoneyInfo? = null
    /**
     * Built on the first verifyCaptcha call and reused for every later captcha.
     */
    private var captchaListener: CaptchaListener? = null

    init {
        // Gives the Yidun auth helper a lambda that opens the SMS auth screen; when it runs is up
        // to YiDunAuthUtil.
        YiDunAuthUtil.getInstance().init(activity) {
            openMessageAuth("", "")
        }
    }

    private fun showTxSuccDialog(info: WithdrawResult?) {
        // No dialog appears for a dead activity or a null result.
        if (!ActivityUtils.isAlive(activity) || info == null) {
            return
        }
        // The dialog can't be closed by Back or an outside touch. Its width is the screen minus
        // 40dp, for example 1080px minus 120px at density 3, which gives 960px.
        XPopup.Builder(activity)
            .popupAnimation(PopupAnimation.ScaleAlphaFromCenter)
            .hasShadowBg(false)
            .dismissOnBackPressed(false)
            .isDestroyOnDismiss(true)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .dismissOnTouchOutside(false)
            .maxWidth(DensityUtil.getScreenWidth(activity) - DensityUtil.dp2px(activity, 40f))
            .asCustom(
                KNewTxSuccessDialog(activity, info) {
                    // The dialog's action asks the home screen to refresh.
                    EventBus.getDefault().post(RefreshHomeEvent(true, RefreshHomeEvent.POSITION_HOME_MAIN))
                }
            ).show()
    }

    private fun refreshGuideIfNeeded() {
        // Used on every captcha close, error or empty result, so a visible guide is refreshed
        // after the captcha overlay.
        if (GuideMainUtils.isGuideShowing()) {
            EventBus.getDefault().post(GuideRefreshEvent(true))
        }
    }

    private fun verifyCaptcha(info: HomeWithdrawMoneyInfo) {
        AppContext.setNeedRefresh(true)
        if (captchaListener == null) {
            captchaListener = object : CaptchaListener {
                override fun onClose(closeType: Captcha.CloseType) {
                    refreshGuideIfNeeded()
                    when (closeType) {
                        Captcha.CloseType.USER_CLOSE ->
                            Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify onClose 用户关闭验证码 ")

                        Captcha.CloseType.VERIFY_SUCCESS_CLOSE ->
                            Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify onClose 校验通过，流程自动关闭 ")

                        Captcha.CloseType.TIP_CLOSE ->
                            Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify onClose loading关闭")

                        else -> Unit
                    }
                }

                override fun onError(code: Int, msg: String) {
                    refreshGuideIfNeeded()
                    Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify code = $code msg = $msg")
                }

                override fun onReady() {
                    Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify onReady")
                }

                // A non-empty validate token is sent to the server together with the captcha_id of
                // the withdrawInfo field, not of the info passed to verifyCaptcha.
                override fun onValidate(result: String, validate: String, msg: String) {
                    Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify result = $result validate = $validate msg = $msg")
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify 验证成功 ")
                        submitCaptcha(validate, withdrawInfo?.captcha_id ?: "")
                    } else {
                        refreshGuideIfNeeded()
                        Logger2.d(this@HongBaoTxPresenter.logTag, "YiDunVerify 验证失败 ")
                        // An empty token asks the captcha model to retry and does not report a
                        // failure to the caller.
                        retryCaptcha()
                    }
                }
            }
        }
        // If captcha_id is empty, no captcha is shown and no callback fires.
        if (!TextUtils.isEmpty(info.captcha_id)) {
            val captchaId = info.captcha_id ?: ""
            // Only a verify_mode string equal to the MODE_CAPTCHA enum name picks the visible
            // captcha; any other value, null included, picks the no-sense mode.
            val isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString() == info.verify_mode
            Logger2.d(logTag, "YiDunVerify captchaId = $captchaId isModeCaptcha = $isModeCaptcha")
            // The timeout is 10,000 ms, that is 10 seconds, and debug mode follows the app's debug
            // flag.
            Captcha.getInstance().init(
                CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(
                        if (isModeCaptcha) {
                            CaptchaConfiguration.ModeType.MODE_CAPTCHA
                        } else {
                            CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE
                        }
                    )
                    .listener(captchaListener)
                    .timeout(10_000L)
                    .debug(AppContext.isDebug())
                    .build(activity)
            ).validate()
        }
    }

    /**
     * Picks the payout account, then runs the first unmet requirement in the order binding,
     * captcha, phone verification, and submits the withdrawal only when none is left.
     */
    private fun handleWithdrawInfo(info: HomeWithdrawMoneyInfo?) {
        if (info == null) {
            return
        }
        // txType 1 withdraws to WeChat, 2 to Alipay
        if (info.money >= 0.3) {
            info.txType = if (info.isBind_ali && !info.isBind_wx) {
                2
            } else {
                1
            }
        } else {
            info.txType = 2
        }
        txType = info.txType
        withdrawInfo = info
        when (info.txType) {
            1 -> {
                // Binding returns early; onWechatBound or onAliBound later marks the account bound
                // and calls this method again.
                if (!info.isBind_wx) {
                    AppContext.setNeedRefresh(true)
                    phoneBinder.startBind("HongBaoTxPresenter")
                    return
                }
            }

            2 -> {
                if (!info.isBind_ali) {
                    AppContext.setNeedRefresh(true)
                    aliBinder.startBind()
                    return
                }
            }

            else -> Unit
        }
        // Only one requirement runs per call, because each completion clears its own flag and
        // calls back in, which moves the flow one step forward.
        if (info.isIs_verify_captcha) {
            verifyCaptcha(info)
        } else if (info.isIs_verify_phone) {
            // The caller runs phone verification and comes back through onPhoneVerified, which
            // binds and then calls onPhoneVerifyDone.
            callback.invoke(0)
        } else {
            // The amount goes out as the Double's text, for example 0.5 becomes "0.5".
            submitWithdraw(info.money.toString(), info.txType.toString())
        }
    }

    fun getActivity(): Activity {
        return activity
    }

    fun yiDunVerifyPhone() {
        // Only installs the Yidun result handler. When both phone and token are non-empty it
        // binds, otherwise it falls back to the SMS auth screen.
        YiDunAuthUtil.getInstance().setCallback { phone, verifyToken ->
            if (phone.isNotEmpty() && verifyToken.isNotEmpty()) {
                this.onPhoneVerified(phone, verifyToken)
            } else {
                this.openMessageAuth("", "")
            }
        }
    }

    fun bindWithdrawAccount(phone: String?, verifyToken: String?) {
        // The user's token is sent along, and the reply arrives in the bindModel branch of
        // onResult.
        bindModel.bind(AppConfig.getInstance().getToken(), phone, verifyToken)
    }

    /**
     * The choice is recomputed on re-entry. With money of at least 0.3 and Alipay also bound,
     * txType now becomes 1.
     */
    override fun onWechatBound(bean: WechatBean?) {
        if (withdrawInfo != null) {
            withdrawInfo!!.isBind_wx = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    override fun onAliBound() {
        if (withdrawInfo != null) {
            withdrawInfo!!.isBind_ali = true
            handleWithdrawInfo(withdrawInfo)
        }
    }

    fun openMessageAuth(phone: String?, verifyToken: String?) {
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        // Only a position extra is put on the intent; phone and verifyToken are not passed on.
        val intent = Intent(activity, MessageAuthActivity::class.java)
        intent.putExtra("position", "HongBaoTxPresenter")
        activity.startActivity(intent)
    }

    fun onPhoneVerified(phone: String?, verifyToken: String?) {
        bindWithdrawAccount(phone, verifyToken)
    }

    override fun onResult(data: Any?, requestId: Int) {
        // Replies that arrive after the activity is gone are dropped.
        if (!ActivityUtils.isAlive(activity)) {
            return
        }
        when (requestId) {
            infoLoader.getRequestId() -> {
                if (data != null && data is HomeWithdrawMoneyInfo) {
                    handleWithdrawInfo(data)
                }
            }

            withdrawModel.requestCode -> {
                if (data != null && data is WithdrawResult) {
                    val result = data as WithdrawResult
                    // payType takes the txType field set by the last handleWithdrawInfo call.
                    result.payType = txType
                    result.isShowCalendarRemind = false
                    showTxSuccDialog(result)
                }
            }

            captchaModel.requestCode -> {
                if (data != null && data is YiDunVerifyBean) {
                    // A true result clears the captcha flag and calls handleWithdrawInfo again, so
                    // phone verification or the submit comes next.
                    if ((data as YiDunVerifyBean).isResult) {
                        if (withdrawInfo != null) {
                            withdrawInfo!!.isIs_verify_captcha = false
                            handleWithdrawInfo(withdrawInfo)
                        }
                    } else {
                        ToastUtils.show("验证失败，请重新验证!")
                        callback.invoke(1)
                    }
                }
            }

            bindModel.requestCode -> {
                // Any non-null reply counts as a successful phone bind.
                if (data != null) {
                    onPhoneVerifyDone()
                }
            }
        }
    }

    override fun onError(errorMsg: String?, requestCode: Int) {
        // Captcha errors always show the retry toast and report 1; other errors only show their
        // message, and only when it is non-null.
        if (requestCode == captchaModel.requestCode) {
            ToastUtils.show("验证失败，请重新验证!")
            callback.invoke(1)
        } else if (errorMsg != null) {
            ToastUtils.show(errorMsg)
        }
    }

    override fun onBindFailed(error: String?) {
        ToastUtils.show("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    fun submitCaptcha(validate: String, captchaId: String) {
        captchaModel.validate(validate, captchaId)
    }

    fun submitSmsCode(smsCode: String) {
        phoneBinder.submit(smsCode)
    }

    fun submitWithdraw(amount: String?, txType: String?) {
        // If the amount or type is empty, no request is sent.
        if (!TextUtils.isEmpty(amount) && !TextUtils.isEmpty(txType)) {
            withdrawModel.withdraw(AppConfig.getInstance().getToken(), amount, txType)
        }
    }

    fun onPhoneVerifyDone() {
        if (withdrawInfo != null) {
            withdrawInfo!!.isIs_verify_phone = false
            handleWithdrawInfo(withdrawInfo)
        }
    }

    fun retryCaptcha() {
        captchaModel.retry()
    }

    override fun onBindError(errorMsg: String?) {
        ToastUtils.show("绑定失败，请稍后再试！")
        callback.invoke(1)
    }

    /**
     * Starts the whole flow; the reply comes back through the infoLoader branch of onResult.
     */
    fun loadWithdrawInfo() {
        infoLoader.load()
    }
}
