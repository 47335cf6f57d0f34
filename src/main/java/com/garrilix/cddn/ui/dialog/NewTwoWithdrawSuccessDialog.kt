package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialog.WithdrawPopupView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

/**
 * A withdrawal's success pop-up with two ways out: false when the user just takes it, true for
 * the second button (turn on the sign-in reminder when the result offers it, else earn more).
 */
@SuppressLint("ViewConstructor")
class NewTwoWithdrawSuccessDialog private constructor(activity: FragmentActivity, result: WithdrawResult, callback: (Boolean) -> Unit) :
    WithdrawPopupView(
        activity, "提现成功", "+${result.money}元", result.withdraw_tips2, "开心收下",
        if (result.isShowCalendarRemind) "开启签到提醒" else "看视频赚更多",
        { callback(false) }, { callback(true) }
    ) {
    companion object {
        @JvmStatic
        fun show(activity: FragmentActivity, result: WithdrawResult, callback: (Boolean) -> Unit): BasePopupView =
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(NewTwoWithdrawSuccessDialog(activity, result, callback)).show()
    }
}
