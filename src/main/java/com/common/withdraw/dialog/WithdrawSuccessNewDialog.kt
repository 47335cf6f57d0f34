/*
 * Shows a centered popup announcing a payout, with a signed amount, a channel icon, a detail line
 * and a caller-supplied confirm label. getMaxWidth and beforeShow widen the content to the screen
 * width and make it taller than the screen. onCreate dims what lies behind and fills the bound
 * views. Both buttons dismiss the popup before notifying the listener.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Html
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawSuccessNewBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * Listener codes: 0 when closed, 1 when confirmed.
 */
@SuppressLint("ViewConstructor")
class WithdrawSuccessNewDialog(
    activity: Activity,
    //1微信  2支付宝
    private var payType: Int,
    private var money: Float,
    private var detailText: String,
    private var confirmText: String,
    private var listener: (Int) -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_success_new
    }

    /**
     * Letting the max width equal the screen width allows the content to span the whole screen.
     */
    override fun getMaxWidth(): Int = DensityUtil.getScreenWidth(AppContext.context)

    override fun beforeShow() {
        super.beforeShow()
        popupContentView.layoutParams = popupContentView.layoutParams.apply {
            // Screen height plus 100, so the content box is larger than the screen it sits on.
            height = DensityUtil.getScreenHeight(AppContext.context) + 100
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        //设置背景透明度
        dialog?.let {
            val params = it.window?.attributes
            // Dims the window behind to 0.7. The !! throws if the dialog has no window.
            params!!.dimAmount = 0.7f
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawSuccessNewBinding>(popupImplView)
            ?.let { binding ->
                Log.e("jdoe", "moneyTv:" + binding.moneyText)
                // The Float goes through the string template, so a money of 1.5 shows as +1.5.
                binding.moneyText.text = "+${money}"
                // payType 2 picks the zfb icon and any other value the wx icon, drawn at the
                // text's start edge.
                binding.payIcon.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    if (payType == 2) R.mipmap.icon_success_zfb else R.mipmap.icon_success_wx,
                    0,
                    0,
                    0
                )
                // detailText follows a <br>, so it lands on its own line, and any markup it holds
                // is rendered as HTML.
                binding.detailView.text =
                    Html.fromHtml("收到一个新的提现任务<br>$detailText")
                binding.confirmButton.text = confirmText
                binding.closeView.setOnClickListener {
                    onCloseClicked(it)
                }
                binding.confirmView.setOnClickListener {
                    onConfirmClicked(it)
                }
            }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
        listener.invoke(0)
    }

    private fun onConfirmClicked(view: View) {
        dismiss()
        listener.invoke(1)
    }

}
