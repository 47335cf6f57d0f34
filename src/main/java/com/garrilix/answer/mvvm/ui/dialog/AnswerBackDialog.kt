package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.garrilix.common.bean.qcjb.AnswerBackBean

/**
 * The retain dialog on leaving the challenge, as the server words it: its button sends the
 * server's action code ("ksp", "qcj", "qqd", "txw"…), leaving sends "finish".
 */
@SuppressLint("ViewConstructor")
class AnswerBackDialog(context: Context, private val outres: AnswerBackBean.Outres, private val onAction: (String) -> Unit) :
    AnswerMessageDialog(context) {

    override fun bind() {
        setTexts(outres.title, outres.content, outres.btn_text ?: "继续闯关", "残忍离开")
        confirmTv.setOnClickListener {
            dismiss()
            onAction(outres.action ?: "")
        }
        cancelTv.setOnClickListener {
            dismiss()
            onAction("finish")
        }
    }
}
