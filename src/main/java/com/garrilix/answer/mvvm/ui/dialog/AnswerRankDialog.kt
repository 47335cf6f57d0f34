package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import com.garrilix.answer.R
import com.garrilix.answer.mvvm.ui.customview.FirstThreeView
import com.garrilix.common.bean.qcjb.RankBean

/** The idiom ranking: the top three, each with its rank badge, avatar, name and level. */
@SuppressLint("ViewConstructor")
class AnswerRankDialog(context: Context, private val list: List<RankBean>) : AnswerMessageDialog(context) {

    override fun bind() {
        setTexts("排行榜", null, "关闭")
        // The three views carry their rank badge as an attribute of the layout.
        LayoutInflater.from(context).inflate(R.layout.view_answer_rank, extraLay, true)
        for (i in list.size until extraLay.childCount) extraLay.getChildAt(i).visibility = GONE
        list.take(3).forEachIndexed { i, it ->
            (extraLay.getChildAt(i) as FirstThreeView).apply {
                setName(it.name ?: "")
                setPass(it.pass ?: "")
                setHeadImg(it.head_img ?: "")
            }
        }
        confirmTv.setOnClickListener { dismiss() }
    }
}
