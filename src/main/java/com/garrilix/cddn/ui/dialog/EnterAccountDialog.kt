/*
 * Shows a confirm-account WithdrawPopupView that back presses and outside taps cannot close. Only
 * the confirm handler reaches the caller; the other handler does nothing.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.walk.dialog.WithdrawPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** Confirms the account that [money] goes to; [onConfirm] runs when the user confirms. */
@SuppressLint("ViewConstructor")
class EnterAccountDialog private constructor(activity: FragmentActivity, money: String?, onConfirm: () -> Unit) : WithdrawPopupView(
    activity, "确认提现账户", "¥$money", "提现金额将打入您的支付宝账户", null, "确认提现",
    {}, onConfirm
) {
    companion object {
        /**
         * A null money still builds the amount text, which shows as "¥null".
         */
        @JvmStatic
        fun show(activity: FragmentActivity, money: String?, onConfirm: () -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(EnterAccountDialog(activity, money, onConfirm)).show()
    }
}
