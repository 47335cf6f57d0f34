package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.common.bean.ccy.QuestionIdiomBean

/** Tells which level pays out a withdrawal, against the level the player is at; [onClose] after. */
@SuppressLint("ViewConstructor")
class AnswerTxLevelDialog(context: Context, private val level: QuestionIdiomBean.CgInfo.GkList, private val onClose: () -> Unit) :
    AnswerMessageDialog(context) {

    override fun bind() {
        setTexts("第${level.gkNum}关可提现", "${level.withdraMsg}<br>当前第${level.currentGk}关", "继续闯关")
        confirmTv.setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
