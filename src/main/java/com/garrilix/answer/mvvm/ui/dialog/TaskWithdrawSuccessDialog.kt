/*
 * Shows a finished task withdrawal in an XPopup centre popup. onCreate binds the inflated layout,
 * fills in the amount and tips from the result, and gives the layout a Presenter whose two buttons
 * both dismiss.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html

import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogTaskWithdrawSuccessBinding
import com.garrilix.common.bean.walk.WithdrawResult
import com.lxj.xpopup.core.CenterPopupView

/** A task withdrawal went through: its amount and the server's two tips, closed by either button. */
@SuppressLint("ViewConstructor")
class TaskWithdrawSuccessDialog(context: Context, private val result: WithdrawResult?) : CenterPopupView(context) {

    interface Presenter {
        fun onClose()
        fun onConfirm()
    }

    override fun getImplLayoutId() = R.layout.dialog_task_withdraw_success

    override fun onCreate() {
        super.onCreate()
        // If the layout has no data binding, onCreate stops here, and neither the texts nor the
        // buttons are set.
        val binding: DialogTaskWithdrawSuccessBinding = DataBindingUtil.bind(popupImplView) ?: return
        // A null result or money still shows the unit alone, "元".
        popupImplView.findViewById<android.widget.TextView>(R.id.tv_money).text = "${result?.money ?: ""}元"
        // The two tips are joined with a line break and parsed as HTML; a missing tip becomes
        // empty, so a null result leaves just the break.
        popupImplView.findViewById<android.widget.TextView>(R.id.tv_tip).text =
            Html.fromHtml("${result?.withdraw_tips ?: ""}<br>${result?.withdraw_tips2 ?: ""}", Html.FROM_HTML_MODE_COMPACT)
        binding.setPresenter(object : Presenter {
            override fun onClose() = dismiss()

            override fun onConfirm() = dismiss()
        })
        // Applies the presenter now instead of on the next frame.
        binding.executePendingBindings()
    }
}
