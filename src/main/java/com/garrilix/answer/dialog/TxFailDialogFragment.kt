/*
 * Transfer-failure dialog: show stores the RuleBean before showOnce adds the fragment, and bind
 * copies its title and HTML content into the views. Confirm dismisses and then calls onRetry on
 * the callback; cancel only dismisses.
 */
package com.garrilix.answer.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.garrilix.common.bean.ccy.RuleBean
import unnamed.TxFailCallback

/** Why a transfer failed (the rule's title and content), with a retry. */
class TxFailDialogFragment : AnswerMessageDialogFragment() {

    private var rule: RuleBean? = null
    private var callback: TxFailCallback? = null

    fun setCallback(callback: TxFailCallback?) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String?, rule: RuleBean?) {
        this.rule = rule
        showOnce(manager, tag)
    }

    override fun bind(title: TextView, message: TextView, confirm: TextView, cancel: TextView) {
        title.text = rule?.title
        // A null rule or null content becomes an empty message, as html maps null to an empty
        // string.
        message.html(rule?.content)
        confirm.text = "重新提现"
        confirm.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onRetry()
        }
        cancel.shown("关闭")
        cancel.setOnClickListener { dismissAllowingStateLoss() }
    }

    companion object {
        @JvmStatic
        fun newInstance() = TxFailDialogFragment()
    }
}
