/*
 * Binds one grid cell per item: visibility from the id, text colour from whether a filled blank
 * matches its answer, background and completion animation from the cell's state, and the selection
 * animation from isSelect.
 */
package com.garrilix.answer.mvvm.ui.adapter

import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.IdiomCharsBean

/**
 * The challenge's 9×9 grid: empty positions (id -1) take no room; a completed cell is green, a
 * selected blank shows the select animation, a wrong character is red.
 */
class AnswerIdiomAdapter(data: MutableList<IdiomCharsBean.GridsBean>) :
    BaseQuickAdapter<IdiomCharsBean.GridsBean, BaseViewHolder>(R.layout.model_item_answer_idiom, data) {

    override fun convert(holder: BaseViewHolder, item: IdiomCharsBean.GridsBean) {
        val cell = holder.itemView
        // INVISIBLE, not GONE, so an empty position keeps its slot and the other cells stay
        // aligned.
        cell.visibility = if (item.id == -1) android.view.View.INVISIBLE else android.view.View.VISIBLE
        val charText = holder.getView<TextView>(R.id.idiomTv)
        charText.text = item.idiom
        // Wrong only for a filled blank whose character differs from rightKey: a blank holding 牛
        // with rightKey 马 turns red, an empty blank does not.
        val wrong = item.isSpace && !item.idiom.isNullOrEmpty() && item.idiom != item.rightKey
        charText.setTextColor(context.getColor(if (wrong) R.color.color_ff2b2b else R.color.color_482e0c))
        charText.setBackgroundResource(when {
            item.isComplete -> R.mipmap.icon_answer_idiom_right
            item.isSpace && !item.idiom.isNullOrEmpty() -> R.mipmap.icon_answer_idiom_confirmed
            else -> R.mipmap.icon_answer_idiom_default
        })
        holder.setGone(R.id.animIv, !item.isComplete)
        val select = holder.getView<LottieAnimationView>(R.id.selectAnimal)
        // Visibility also needs !isDisIdiom, while playback follows isSelect alone.
        select.visibility = if (item.isSelect && !item.isDisIdiom) android.view.View.VISIBLE else android.view.View.GONE
        if (item.isSelect) select.playAnimation() else select.cancelAnimation()
    }
}
