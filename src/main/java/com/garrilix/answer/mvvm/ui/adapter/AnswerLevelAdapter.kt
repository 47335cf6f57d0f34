/*
 * Shows each level's number with a background colour chosen by its status.
 */
package com.garrilix.answer.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.answer.R
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** The challenge's level strip: passed levels grey (status 1), the current one orange (2), later ones light. */
class AnswerLevelAdapter(data: MutableList<QuestionIdiomBean.CgInfo.GkList>) :
    BaseQuickAdapter<QuestionIdiomBean.CgInfo.GkList, BaseViewHolder>(R.layout.item_answer_level, data) {

    override fun convert(holder: BaseViewHolder, item: QuestionIdiomBean.CgInfo.GkList) {
        holder.setText(R.id.levelNumTv, item.gkNum.toString())
        // Any status but 1 or 2 gets the light colour. The literals are Long in Kotlin and toInt
        // keeps their 32 bits, so 0xFFFB8C00 becomes an opaque ARGB int.
        holder.setBackgroundColor(R.id.levelNumTv, when (item.gkStatus) {
            1 -> 0xFFBDBDBD.toInt()
            2 -> 0xFFFB8C00.toInt()
            else -> 0xFFFFCC80.toInt()
        })
    }
}
