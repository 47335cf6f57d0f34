/*
 * The withdraw button disables itself and submits the SMS code. onVerifyPassed then sends the
 * whole form, and showTip, onRequestFailed and onWithdrawCompleted clear the loading state. The
 * EventBus subscription lasts from onViewCreated to onDestroyView: it brings WeChat's binding code
 * and the SMS check's result to the presenters kept in fields. The public show and on methods
 * update the page's status texts or open dialogs; most of them reload the balance after a change.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.common.withdraw.dialog.WithdrawTipDialog
import com.common.withdraw.dialog.WithdrawSuccessNewDialog
import com.garrilix.common.bean.YiDunVerifyErrorBean
import com.garrilix.common.bean.qcjb.SignupActivityBean
import com.garrilix.common.bean.tx.WechatBean
import com.garrilix.common.bean.walk.BindWXEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.UserInfo
import com.garrilix.common.bean.walk.UserVerityEvent
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.common.network.ApiRequestHelper
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.R
import com.garrilix.walk.home.presenter.HomeRandomTxHelper
import com.garrilix.walk.home.presenter.HongBaoTxPresenter
import com.garrilix.walk.home.presenter.WechatBindPresenter
import com.garrilix.walk.home.presenter.WithdrawPresenter
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BindView
import unnamed.RequestCallback

/**
 * The withdrawal page (AtmWithDrawActivity, route "/b_walk_feed/AtmWithDrawActivity"): the balance
 * and the account paid to, binding Alipay or WeChat, a withdrawal to the account after an SMS code
 * ([WithdrawPresenter]), and the red-packet ([HongBaoTxPresenter]) and random
 * ([HomeRandomTxHelper]) withdrawals. A withdrawal the server refuses for the balance or the day's
 * count shows the withdrawal tip dialog.
 */
class AtmWithDrawFragment : Fragment(), BindView {
    /**
     * Set in onViewCreated; any use before that throws.
     */
    private lateinit var presenter: WithdrawPresenter
    /**
     * Replaced on each tap of the WeChat button, so only the latest binding request gets the
     * WeChat code.
     */
    private var wechatPresenter: WechatBindPresenter? = null
    /**
     * Replaced on each tap, so the SMS check's event reaches only the latest red-packet
     * withdrawal.
     */
    private var hongBaoPresenter: HongBaoTxPresenter? = null
    /**
     * Inflated in onCreateView; every findViewById below reads it, so it needs the view.
     */
    private lateinit var root: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the view exists, once per fragment instance.
        HomeRandomTxHelper.getInstance().registerPermissionLaunchers(requireActivity(), this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        root = inflater.inflate(R.layout.fragment_atm_withdraw, container, false)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pairs with the unregister in onDestroyView, so handlers run only while root and
        // presenter are set.
        EventBus.getDefault().register(this)
        presenter = WithdrawPresenter(requireActivity(), this)
        // The typed account is sent with the type "alipay".
        click(R.id.atm_bind_account) { presenter.submitAccount("alipay", text(R.id.atm_account)) }
        click(R.id.atm_bind_wechat) {
            // POSITION tags the request; onBindWxEvent acts only on answers carrying the same tag.
            wechatPresenter = WechatBindPresenter(requireActivity(), this).apply { sendWechatAuth(POSITION) }
        }
        click(R.id.atm_send_code) { presenter.sendVerifyCode(text(R.id.atm_phone)) }
        click(R.id.atm_withdraw) {
            // Disabled until setLoading(false) runs in showTip, onRequestFailed or
            // onWithdrawCompleted, so a second tap cannot submit twice.
            setLoading(true)
            presenter.submitVerifyCode(text(R.id.atm_phone), text(R.id.atm_code))
        }
        click(R.id.atm_hongbao) {
            hongBaoPresenter = HongBaoTxPresenter(requireActivity()) { code ->
                // 0: the withdrawal waits for the phone check; 1: a step failed.
                if (code == 0) hongBaoPresenter?.yiDunVerifyPhone() else presenter.refreshBalance()
            }.apply { loadWithdrawInfo() }
        }
        click(R.id.atm_random) { showRandomWithdraw() }
        // The withdrawal info and the signup state load once per view; the user info reloads in
        // onResume.
        presenter.loadWithdrawInfo()
        presenter.loadSignupActivity()
    }

    override fun onResume() {
        super.onResume()
        // Reloaded on every resume, so the balance and account are current after returning from a
        // binding or another page.
        presenter.loadUserInfo()
    }

    override fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    private fun showRandomWithdraw() {
        // The random task is fetched fresh on each tap before its dialog opens.
        ApiRequestHelper.create(this).requestRandomTxTask(RequestCallback<MainHeaderTaskBean>({ task ->
            if (isAdded) {
                HomeRandomTxHelper.getInstance().showRandomTxDialog(requireActivity(), this, task) { result ->
                    // 2: withdrawn; 1: cancelled or failed.
                    if (result == 2) presenter.refreshBalance()
                }
            }
        }, {
            ToastUtils.show(it.errMsg)
        }))
    }

    /** WeChat's answer to this page's binding request. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindWxEvent(event: BindWXEvent) {
        // An answer with a null or empty code, or one tagged for another page, is ignored.
        if (event.position == POSITION && !event.code.isNullOrEmpty()) {
            wechatPresenter?.fetchAccessToken(event.code)
        }
    }

    /** The red-packet withdrawal's success dialog closed: the balance it paid from is shown again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) {
        presenter.refreshBalance()
    }

    /** The SMS check passed for the red-packet withdrawal. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: UserVerityEvent) {
        // Only the red-packet withdrawal's phone check is handled here; other positions pass by.
        if (event.position == "HongBaoTxPresenter") {
            hongBaoPresenter?.onPhoneVerifyDone()
        }
    }

    override fun onBindSuccess(wechatBean: WechatBean) {
        // The openid from WeChat is bound as the withdrawal account.
        presenter.bindAccount(wechatBean.openid)
    }

    override fun showError(msg: String) {
        ToastUtils.show(msg)
    }

    fun showSignupActivity(result: SignupActivityBean.Result?) {
        // Only "1" counts as signed up; a null result or any other value shows the invitation
        // text.
        status(R.id.atm_signup, if (result?.bm_is_success == "1") "已报名限时提现活动" else "提现一次即可报名限时提现活动")
    }

    fun showUserInfo(info: UserInfo) {
        status(R.id.atm_balance, "可提现余额 ¥${info.user_money}")
        status(R.id.atm_account_info, (if (info.account.isNullOrEmpty()) "尚未绑定提现账户" else "提现账户：${info.account}") +
                if (info.isBind_wx) "　已绑定微信" else "")
    }

    fun onUserInfoRefreshed() {
        presenter.refreshBalance()
    }

    fun setLoading(loading: Boolean) {
        root.findViewById<View>(R.id.atm_withdraw).isEnabled = !loading
        status(R.id.atm_status, if (loading) "处理中…" else "")
    }

    fun showTip(message: String?, code: Int) {
        // Ends the loading state that the withdraw button started.
        setLoading(false)
        ToastUtils.show(message)
    }

    fun onRequestFailed(code: Int, message: String?) {
        setLoading(false)
        when (code) {
            // 4001 opens the tip dialog as type 0 and 4002 as type 1; any other code is only a
            // toast. The status line shows the message in both cases.
            REFUSED_BALANCE, REFUSED_COUNT -> XPopup.Builder(requireActivity())
                .asCustom(WithdrawTipDialog(requireActivity(), if (code == REFUSED_BALANCE) 0 else 1) {}).show()
            else -> ToastUtils.show(message)
        }
        status(R.id.atm_status, message)
    }

    fun onVerifyCodeSent() {
        ToastUtils.show("验证码已发送")
    }

    fun onVerifyPassed() {
        // Runs once the SMS code has passed; it sends the account, code, name, phone and amount
        // fields, each trimmed.
        presenter.submitWithdraw(text(R.id.atm_account), text(R.id.atm_code), text(R.id.atm_name),
            text(R.id.atm_phone), text(R.id.atm_amount))
    }

    fun onVerifyError(bean: YiDunVerifyErrorBean) {
        // Falls back to a fixed retry text when the check gives no text of its own.
        showTip(bean.captchaVerifyOutText ?: "验证失败，请重新验证!", 0)
    }

    fun onWithdrawResult(code: Int, result: WithdrawResult) {
        XPopup.Builder(requireActivity()).asCustom(
            WithdrawSuccessNewDialog(requireActivity(), 2, result.money?.toFloatOrNull() ?: 0f,
                result.withdraw_tips2.orEmpty(), "我知道了") {}
        ).show()
    }

    fun onWithdrawCompleted() {
        setLoading(false)
        presenter.refreshBalance()
    }

    fun showLoadError(message: String?, code: Int) {
        status(R.id.atm_status, message)
    }

    private fun click(id: Int, action: () -> Unit) = root.findViewById<View>(id).setOnClickListener { action() }

    /**
     * Trimmed, so a field holding only spaces is sent as empty.
     */
    private fun text(id: Int) = root.findViewById<EditText>(id).text.toString().trim()

    private fun status(id: Int, text: String?) {
        root.findViewById<TextView>(id).text = text
    }

    companion object {
        /**
         * The tag that onBindWxEvent compares with the event's position.
         */
        private const val POSITION = "AtmWithDrawFragment"

        /** The server's statuses for a withdrawal above the balance, and past the day's count. */
        const val REFUSED_BALANCE = 4001
        const val REFUSED_COUNT = 4002
    }
}
