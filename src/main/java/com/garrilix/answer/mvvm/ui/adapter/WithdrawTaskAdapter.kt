/*
 * Binds each withdraw rule's amount, description and status button.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerWithdrawBean

/** The wallet's withdraw rules: money, description and a button by status (1 go answer, 2 withdraw, 3 done). */
class WithdrawTaskAdapter :
    BaseQuickAdapter<AnswerWithdrawBean.Result.Rule_list, BaseViewHolder>(R.layout.item_withdraw_task) {

    override fun convert(holder: BaseViewHolder, item: AnswerWithdrawBean.Result.Rule_list) {
        // money_text wins; when it is null the amount is money followed by 元.
        holder.setText(R.id.tv_rule_money, item.money_text ?: "${item.money}元")
        holder.setText(R.id.tv_rule_desc, item.describe)
        holder.setText(R.id.stv_status_btn, when (item.withdraw_status) {
            1 -> "去闯关"
            2 -> "立即提现"
            else -> "已提现"
        })
        // Enabled only for status 1 or 2; 3 and any other value read 已提现 with the button disabled,
        // so text and state agree.
        holder.getView<android.view.View>(R.id.stv_status_btn).isEnabled = item.withdraw_status == 1 || item.withdraw_status == 2
    }
}
