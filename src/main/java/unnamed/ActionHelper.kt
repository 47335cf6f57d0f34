package unnamed

import androidx.fragment.app.FragmentActivity
import com.garrilix.cddn.ui.dialog.BindPayTypeDialog
import com.garrilix.common.event.BindZfbEvent

/**
 * Binds an Alipay account (see ZfbBindHelper) for the idiom pages' withdrawals: [bindAlipay] at
 * once, [showTip] after asking the user first. The outcome goes to an [AlipayBindListener].
 */
class ActionHelper(private val activity: FragmentActivity?, private val listener: AlipayBindListener) : ZfbBindListener {

    fun bindAlipay() {
        activity?.let { ZfbBindHelper(it, this).bindZfb(BindZfbEvent.BindZfbScene.COMMON_WITHDRAW) }
    }

    fun showTip() {
        activity?.let { BindPayTypeDialog.show(it) { bind -> if (bind) bindAlipay() } }
    }

    override fun onBindZfbSuccess() = listener.onAlipayBindSuccess()

    override fun onBindZfbFail(errMsg: String?) = listener.onAlipayBindFail(errMsg.orEmpty())
}

/** The wallet page's name for [ActionHelper]. */
typealias WithdrawHelper = ActionHelper
