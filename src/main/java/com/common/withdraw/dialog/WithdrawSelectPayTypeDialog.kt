/*
 * Shows a centered popup where the user picks one of two payout types, then reports the choice
 * through the callback. onCreate binds the inflated layout, shows the second option as chosen and
 * wires the buttons. Each row's handler stores its code in payType and swaps the rows' selected
 * state and check marks. Confirm reads payType. Both confirm and close dismiss the popup before
 * invoking the callback, and close passes 0.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSelectPayTypeBinding
import com.lxj.xpopup.core.CenterPopupView

@SuppressLint("ViewConstructor")
class WithdrawSelectPayTypeDialog(
    activity: Activity,
    amount: Double,
    callback: (Int) -> Unit
) : CenterPopupView(activity) {

    /**
     * Kept so the click handlers, which run after construction, can report a result.
     */
    private val listener = callback

    //1微信  2支付宝
    var payType = 2

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_select_pay_type
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.e("jdoe", "onDestroy---")
    }

    override fun onDismiss() {
        super.onDismiss()
        Log.e("jdoe", "onDismiss---")
    }

    override fun onCreate() {
        super.onCreate()
        // Binds to the view the popup already inflated from getImplLayoutId. If bind returns null,
        // no click listeners are attached.
        DataBindingUtil.bind<DialogWithdrawSelectPayTypeBinding>(popupImplView)
            ?.let { binding ->

                binding.closeButton.setOnClickListener {
                    onCloseClicked(it)
                }

                // Taken together, these four lines leave only the second row selected with its
                // check mark shown, which matches payType's starting value.
                binding.wechatLayout.isSelected = true
                binding.alipayLayout.isSelected = true
                binding.wechatLayout.isSelected = false
                binding.alipayCheck.isVisible = true

                binding.wechatLayout.setOnClickListener {
                    selectWechat(binding, it)
                }
                binding.alipayLayout.setOnClickListener {
                    selectAlipay(binding, it)
                }

                binding.confirmButton.setOnClickListener {
                    onConfirmClicked(it)
                }
            }
    }

    /**
     * The rows are toggled as a pair so just one appears selected. The other check mark is set
     * gone, so it takes no space.
     */
    private fun selectWechat(binding: DialogWithdrawSelectPayTypeBinding, view: View) {
        payType = 1
        binding.wechatLayout.isSelected = true
        binding.alipayLayout.isSelected = false
        binding.wechatCheck.isVisible = true
        binding.alipayCheck.isGone = true
    }

    private fun selectAlipay(binding: DialogWithdrawSelectPayTypeBinding, view: View) {
        payType = 2
        binding.wechatLayout.isSelected = false
        binding.alipayLayout.isSelected = true
        binding.alipayCheck.isVisible = true
        binding.wechatCheck.isGone = true
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        listener.invoke(0)
    }


    private fun onConfirmClicked(view: View) {
        // Any payType other than 2 is reported as 1.
        if (payType == 2) {
            dismiss()
            listener.invoke(2)
        } else {
            dismiss()
            listener.invoke(1)
        }
    }

    fun setChecked(checked: Boolean) {

    }

}
