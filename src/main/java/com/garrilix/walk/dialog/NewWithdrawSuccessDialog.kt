package com.garrilix.walk.dialog

import android.app.Activity
import com.lxj.xpopup.XPopup

/**
 * A withdrawal has gone through: shows the amount; [onClose] runs when it is closed. [txType] and
 * [source] are the withdrawal's channel and where it was made (the home RTA offer passes 4, 0).
 */
object NewWithdrawSuccessDialog {
    @JvmStatic
    fun show(activity: Activity, money: String?, txType: Int, source: Int, onClose: () -> Unit) {
        XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(
            WithdrawPopupView(activity, "提现成功", "+${money}元", "已提现到支付宝账户", null, "开心收下", onClose, onClose)
        ).show()
    }
}
