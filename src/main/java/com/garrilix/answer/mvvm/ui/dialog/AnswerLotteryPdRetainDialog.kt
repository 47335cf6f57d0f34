package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

/** Asks to stay while the part-time bonus runs: leaving calls [onLeave], staying [onStay]. */
@SuppressLint("ViewConstructor")
class AnswerLotteryPdRetainDialog(
    context: Context,
    private val type: Int,
    private val onLeave: () -> Unit,
    private val onStay: () -> Unit
) : AnswerMessageDialog(context) {

    override fun bind() {
        setTexts("兼职进行中", "现在离开将失去本次兼职奖励", "继续闯关", "仍要离开")
        confirmTv.setOnClickListener {
            dismiss()
            onStay()
        }
        cancelTv.setOnClickListener {
            dismiss()
            onLeave()
        }
    }
}
