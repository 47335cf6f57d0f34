/*
 * Full-screen popup that offers two buttons and reports which one was tapped to the caller as an
 * Int. In onCreate it dims the content behind it, binds the inflated content view and wires both
 * buttons. Each button first dismisses the popup and then passes its code to the callback.
 */
package com.ralrolio.common_business.ninelottery_zfb.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogNineLotteryCloseBinding
import com.garrilix.common.app.AppContext
import com.garrilix.common.utils.DensityUtil
import com.lxj.xpopup.impl.FullScreenPopupView
import unnamed.SingleClick

/**
 * 九宫格抽奖退出提示弹窗
 */
@SuppressLint("ViewConstructor")
class NineLotteryCloseDialog(
    activity: Activity,
    private val callback: (Int) -> Unit
) : FullScreenPopupView(activity) {

    var binding: DialogNineLotteryCloseBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_nine_lottery_close
    }

    /**
     * The width cap comes from DensityUtil.dialogMaxWidth applied to AppContext.maxWidthDp, the
     * same cap the withdraw-success dialog uses.
     */
    override fun getMaxWidth(): Int {
        return DensityUtil.dialogMaxWidth(AppContext.maxWidthDp)
    }

    /**
     * Only forwards to the base popup and invokes no callback, so closing the popup other than
     * through the two buttons reports nothing to the caller.
     */
    override fun onDismiss() {
        super.onDismiss()
    }


    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        /**
         * 设置窗口亮度
         */
        dialog?.let {
            // Reads the window's current attributes, sets the dim to 0.7 and writes them back;
            // params!! throws if the dialog has no window.
            val params = it.window?.attributes
            params!!.dimAmount = 0.7f
            it.window?.attributes = params
            // FLAG_DIM_BEHIND makes the dimAmount set above take effect on whatever is behind the
            // window.
            it.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        // binding stays null until onCreate runs.
        binding = DataBindingUtil.bind(contentView)
        binding?.run {

            firstButton.setOnClickListener @SingleClick {
                dismiss()
                // The callback gets 0 from firstButton and 1 from secondButton, always after
                // dismiss() has run.
                callback.invoke(0)
            }
            secondButton.setOnClickListener @SingleClick {
                dismiss()
                callback.invoke(1)
            }
        }
    }
}
