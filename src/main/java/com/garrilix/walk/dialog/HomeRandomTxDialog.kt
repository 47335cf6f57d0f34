/*
 * Shows the random withdrawal red-packet card as a modal XPopup that neither the back button nor
 * an outside tap can dismiss.
 */
package com.garrilix.walk.dialog

import androidx.fragment.app.FragmentActivity
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/** The home page's random-withdrawal offer: 1 when the user takes it, 0 when closed. */
object HomeRandomTxDialog {

    @JvmStatic
    fun show(activity: FragmentActivity, money: String?, onDialogClick: (Int) -> Unit): BasePopupView? {
        // Returns null on a finishing or destroyed activity instead of showing anything; otherwise
        // it returns the popup that was shown.
        if (activity.isFinishing || activity.isDestroyed) {
            return null
        }
        // The cancel text is null, so only the confirm button shows; the close mark still reports
        // 0.
        return XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            WithdrawPopupView(activity, "恭喜获得随机提现红包", "¥$money", "立即提现，最快秒到账", null, "立即提现",
                { onDialogClick(0) }, { onDialogClick(1) })
        ).show()
    }
}
