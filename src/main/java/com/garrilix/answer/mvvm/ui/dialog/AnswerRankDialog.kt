package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.LinearLayout
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.common.bean.qcjb.RankBean

/** The idiom ranking: the top three, each with avatar, name and level. */
@SuppressLint("ViewConstructor")
class AnswerRankDialog(context: Context, private val list: List<RankBean>) : AnswerMessageDialog(context) {

    override fun bind() {
        setTexts("排行榜", null, "关闭")
        list.take(3).forEach {
            extraLay.addView(FirstThreeView(context, null).apply {
                setName(it.name ?: "")
                setPass(it.pass ?: "")
                setHeadImg(it.head_img ?: "")
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        confirmTv.setOnClickListener { dismiss() }
    }
}
