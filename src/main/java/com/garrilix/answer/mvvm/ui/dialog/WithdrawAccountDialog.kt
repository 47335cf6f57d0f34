/*
 * Shows a submitted wallet withdrawal in an XPopup centre popup. onCreate binds the layout, fills
 * in money, account title and tips from the result, and gives the layout a Presenter for its three
 * buttons.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogWithdrawAccountBinding
import com.garrilix.common.bean.tx.UserWithdrawResultBean
import com.lxj.xpopup.core.CenterPopupView

/**
 * The wallet's "withdrawal submitted" dialog: the money and to which account ([payType] 1 WeChat,
 * 2 Alipay); confirming goes on answering ([onContinue]).
 */
@SuppressLint("ViewConstructor")
class WithdrawAccountDialog(
    context: Context,
    private val result: UserWithdrawResultBean?,
    private val payType: Int?,
    private val onContinue: () -> Unit
) : CenterPopupView(context) {

    interface Presenter {
        fun onClose()
        fun onChangeAccount()
        fun onConfirm()
    }

    override fun getImplLayoutId() = R.layout.dialog_withdraw_account

    override fun onCreate() {
        super.onCreate()
        // Without a data binding on the layout, nothing below runs and the popup stays unfilled.
        val binding: DialogWithdrawAccountBinding = DataBindingUtil.bind(popupImplView) ?: return
        binding.setPayType(payType)
        binding.moneyText.text = "${result?.money ?: ""}元"
        // Only payType 1 names WeChat; null or any other value reads as Alipay.
        binding.titleTwoText.text = if (payType == 1) "提现至微信" else "提现至支付宝"
        binding.tipText.text = result?.withdraw_tips
        binding.descriptionText.text = result?.withdraw_tips2
        binding.setPresenter(object : Presenter {
            override fun onClose() = dismiss()

            // Changing account only closes the popup; nothing else is called.
            override fun onChangeAccount() = dismiss()

            // Only this button continues, and it asks for the dismissal before calling onContinue.
            override fun onConfirm() {
                dismiss()
                onContinue()
            }
        })
        binding.executePendingBindings()
    }
}
