package com.garrilix.answer.mvvm.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.AnswerKeyBean

/**
 * The challenge's keyboard: a placed key is hidden, a disabled one dimmed, the guided one marked.
 * [onRefreshEnable] re-runs the page's energy-based enable pass once the keyboard is on screen.
 */
class AnswerIdiomKeyAdapter(private val onRefreshEnable: () -> Unit) :
    BaseQuickAdapter<AnswerKeyBean, BaseViewHolder>(R.layout.model_item_answer_idiom_key) {

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        onRefreshEnable()
    }

    override fun convert(holder: BaseViewHolder, item: AnswerKeyBean) {
        holder.setText(R.id.idiomKeyTv, item.answer_str)
        holder.setVisible(R.id.idiomKeyTv, !item.isHide)
        holder.itemView.isEnabled = item.isKeyEnable
        holder.itemView.alpha = if (item.isKeyEnable || item.isHide) 1f else 0.4f
        holder.getView<android.view.View>(R.id.idiomKeyTv)
            .setBackgroundColor(context.getColor(if (item.isShowGuide) R.color.color_ff2b2b else R.color.answer_button))
    }
}
