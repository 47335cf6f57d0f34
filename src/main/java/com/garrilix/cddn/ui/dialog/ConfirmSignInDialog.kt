/*
 * Shows a WithdrawPopupView that back presses and outside taps cannot close, and passes the user's
 * choice to one callback.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.WithdrawPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Asks whether to give up today's sign-in cash rather than bind Alipay: true gives it up. */
@SuppressLint("ViewConstructor")
class ConfirmSignInDialog private constructor(activity: FragmentActivity, callback: (Boolean) -> Unit) : WithdrawPopupView(
    activity, "确定放弃提现吗？", null, "绑定支付宝后即可提现今日签到现金", "放弃", "去绑定",
    { callback(true) }, { callback(false) }
) {
    // The first handler passes true and the second false, the reverse of BindPayTypeDialog, where
    // true means going to bind.
    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, callback: (Boolean) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(ConfirmSignInDialog(activity, callback)).show()
    }
}
