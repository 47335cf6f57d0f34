/*
 * A centered XPopup dialog shows an icon chosen by payType. It reports the user's choice through
 * callback, 1 on confirm and 0 on close, and then dismisses itself.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import androidx.databinding.DataBindingUtil
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWithdrawBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.clickWithDebounce

/**
 * 提现的提示窗口
 */
@SuppressLint("ViewConstructor")
class RedWithdrawDialog(
    activity: Activity,
    private val payType: Int,
    private val callback: (Int) -> Unit
) : CenterPopupView(activity) {

    /**
     * Stays null until onCreate binds the content view, which is why each access uses a safe call.
     */
    var binding: DialogRedWithdrawBinding? = null
    override fun getImplLayoutId(): Int = R.layout.dialog_red_withdraw

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(contentView)
        // A payType of 2 selects red_zfb_small as the start drawable; any other value, such as 1,
        // falls back to icon_wx.
        binding?.topTv?.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (payType == 2) R.mipmap.red_zfb_small else R.mipmap.icon_wx,
            0, 0, 0
        )
        binding?.closeIv?.setOnClickListener { onCancelClick() }
        // The callback receives 1 before dismiss runs, so the caller learns the choice while the
        // popup is still showing.
        binding?.ensureTv?.clickWithDebounce(500L) {
            callback.invoke(1)
            dismiss()
        }
    }

    /**
     * The close icon takes this path and reports 0, which tells it apart from confirm's 1.
     */
    private fun onCancelClick() {
        callback.invoke(0)
        dismiss()
    }

}
