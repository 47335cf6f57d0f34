/*
 * Shows the limited-challenge prompt through AnswerMessageDialog and sends its two buttons and its
 * dismissal to three callbacks, which either listener interface can supply.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context

/** The limited-time challenge's sign-up: its rules, sign up, or not now. */
@SuppressLint("ViewConstructor")
class LimitedActivityDialog private constructor(
    context: Context,
    private val onRules: () -> Unit,
    private val onSignup: () -> Unit,
    private val onClose: () -> Unit
) : AnswerMessageDialog(context) {

    interface Listener {
        fun onRulesClick()
        fun onConfirm()
        fun onCancel()
    }

    interface OnActionListener {
        fun onConfirm()
        fun onRules()
        fun onSignup()
    }

    /**
     * Maps onRulesClick to the rules button, onConfirm to sign-up and onCancel to dismissal.
     */
    constructor(context: Context, listener: Listener) :
        this(context, listener::onRulesClick, listener::onConfirm, listener::onCancel)

    /**
     * With this listener, onConfirm runs on dismissal and onSignup runs for the sign-up button.
     */
    constructor(context: Context, listener: OnActionListener) :
        this(context, listener::onRules, listener::onSignup, listener::onConfirm)

    override fun bind() {
        setTexts("限时闯关赛", "报名参加限时闯关，闯过目标关卡即可提现", "立即报名", "活动规则")
        // Neither button dismisses the dialog; onClose waits for onDismiss.
        confirmTv.setOnClickListener { onSignup() }
        cancelTv.setOnClickListener { onRules() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onClose()
    }
}
