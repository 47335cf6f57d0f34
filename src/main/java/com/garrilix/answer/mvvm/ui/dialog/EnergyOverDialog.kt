package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

/**
 * Energy is used up: offers free energy ([onTake]); [noFreeLeft] words it as a video reward
 * instead.
 */
@SuppressLint("ViewConstructor")
class EnergyOverDialog(context: Context, private val noFreeLeft: Boolean, private val onTake: () -> Unit) :
    AnswerMessageDialog(context) {

    constructor(context: Context, onTake: () -> Unit) : this(context, false, onTake)

    override fun bind() {
        setTexts("能量不足", "能量用完了，领取能量继续闯关", if (noFreeLeft) "看视频领能量" else "免费领能量", "关闭")
        confirmTv.setOnClickListener { onTake() }
        cancelTv.setOnClickListener { dismiss() }
    }
}
