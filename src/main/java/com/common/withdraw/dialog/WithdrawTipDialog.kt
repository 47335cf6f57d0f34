/*
 * Shows a centered, full-width popup explaining why a payout cannot go ahead, with title and
 * message chosen by tipType. Sizing in getMaxWidth and beforeShow, and the dimming in onCreate,
 * follow the same pattern as the payout success popup. onCreate then fills both texts and wires
 * two buttons, each of which dismisses the popup and reports through the listener.
 */
package com.common.withdraw.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.common.withdraw.R
import com.common.withdraw.databinding.DialogWithdrawTipBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.core.CenterPopupView

/**
 * tipType 0 shows the low-balance text; any other value shows the daily-limit text. The close
 * button reports 0 and the OK button 1.
 */
@SuppressLint("ViewConstructor")
class WithdrawTipDialog(
    activity: Activity,
    private val tipType: Int, //0 余额不足， 其它：次数限制
    callback: (Int) -> Unit
) : CenterPopupView(activity) {

    private val listener = callback

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_withdraw_tip
    }

    /**
     * Max width equals the screen width, so the content can span the full screen.
     */
    override fun getMaxWidth(): Int = DensityUtil.getScreenWidth(AppContext.context)

    override fun beforeShow() {
        super.beforeShow()
        popupContentView.layoutParams = popupContentView.layoutParams.apply {
            // The content height is the screen height plus 100, larger than the screen itself.
            height = DensityUtil.getScreenHeight(AppContext.context) + 100
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        //设置背景透明度
        dialog?.let {
            val params = it.window?.attributes
            // Dims the window behind to 0.7. The !! throws if the dialog window is missing.
            params!!.dimAmount = 0.7f
            it.window?.attributes = params
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        DataBindingUtil.bind<DialogWithdrawTipBinding>(popupImplView)
            ?.let { binding ->
                binding.titleText.text = if (tipType == 0) {
                    "账户红包余额不足"
                } else {
                    "可提现次数不足"
                }
                // The message for the non-zero case contains a \n, so it wraps at a fixed point.
                binding.messageText.text = if (tipType == 0) {
                    "赚更多红包再来提现吧~"
                } else {
                    "今日“极速提现”提现次数已\n用完，明日再来提现吧~"
                }

                binding.closeButton.setOnClickListener {
                    onCloseClicked(it)
                }
                binding.okButton.setOnClickListener {
                    onOkClicked(it)
                }
            }
    }

    private fun onCloseClicked(view: View) {
        // In both handlers, dismiss is called before the listener runs.
        dismiss()
        listener.invoke(0)
    }

    private fun onOkClicked(view: View) {
        dismiss()
        listener.invoke(1)
    }

}
