package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import com.garrilix.common.bean.walk.WithdrawResult
import com.garrilix.walk.dialog.WithdrawPopupView

/** The red-packet withdrawal's success pop-up; [onClose] runs once it is closed. */
@SuppressLint("ViewConstructor")
class KNewTxSuccessDialog(activity: Activity, result: WithdrawResult, onClose: () -> Unit) : WithdrawPopupView(
    activity, "提现成功", "+${result.money}元",
    (if (result.payType == 2) "已到账支付宝" else "已到账微信零钱") + "\n" + result.withdraw_tips2.orEmpty(),
    null, "我知道了", onClose, onClose
)
