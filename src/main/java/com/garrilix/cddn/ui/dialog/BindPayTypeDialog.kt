package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.WithdrawPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * Asks the user to bind Alipay before a withdrawal: true when the user goes to bind, false when
 * closed. The popup is kept, so the caller may show it again if the binding fails.
 */
@SuppressLint("ViewConstructor")
class BindPayTypeDialog private constructor(activity: FragmentActivity, callback: (Boolean) -> Unit) : WithdrawPopupView(
    activity, "绑定支付宝提现", null, "提现需先绑定支付宝账户，绑定后立即到账", null, "去绑定",
    { callback(false) }, { callback(true) }
) {
    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, callback: (Boolean) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(BindPayTypeDialog(activity, callback)).show()
    }
}
