/*
 * Centered popup that shows a withdrawn amount string and two buttons. Both buttons only dismiss
 * the popup. The caller's no-argument callback is fired from onDismiss, so it is tied to the popup
 * closing rather than to a particular button.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineWithdrawSuccessBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SingleClick

/**
 * 九宫格抽奖 -- 提现成功弹窗
 */
@SuppressLint("ViewConstructor")
class NineLotteryWithdrawSuccessDialog(
    activity: Activity,
    private val money: String,
    private val callback: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_withdraw_success
    }

    override fun getMaxWidth(): Int {
        return DensityUtil.dialogMaxWidth(AppContext.maxWidthDp)
    }

    /**
     * Because the callback sits here, it fires for any way the popup closes, not only for button
     * taps.
     */
    override fun onDismiss() {
        super.onDismiss()
        // The buttons only call dismiss(); callback is invoked here instead, after
        // super.onDismiss().
        callback.invoke()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        DataBindingUtil.bind<DialogNineWithdrawSuccessBinding>(contentView)?.run {
            // The left side is the layout's money view. The qualified this@ reaches the
            // constructor string, which is shown exactly as passed, with no formatting.
            this.money.text = this@NineLotteryWithdrawSuccessDialog.money

            // Both buttons do the same thing, so the caller cannot tell which one was pressed.
            firstButton.setOnClickListener @SingleClick { dismiss() }
            secondButton.setOnClickListener @SingleClick { dismiss() }


        }
    }
}
