/*
 * Shows the pack amount formatted by MoneyUtils in large red HTML, with one confirm button that
 * dismisses.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.utils.MoneyUtils

/** The opened level red pack's money; [onClose] once it is closed. */
@SuppressLint("ViewConstructor")
class AnswerCashPacketDialog(context: Context, private val red: RedPackageBean, private val onClose: () -> Unit) :
    AnswerMessageDialog(context) {

    override fun bind() {
        setTexts("恭喜获得", "<font color='#FF2B2B'><big>${MoneyUtils.formatYuan(red.red)}</big></font>元", "开心收下")
        confirmTv.setOnClickListener { dismiss() }
    }

    /**
     * onClose runs on dismissal itself, not on the button, so other ways of closing also reach it.
     */
    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
