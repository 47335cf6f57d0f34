package com.garrilix.walk.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The card that the withdrawal pop-ups share (layout dialog_withdraw_popup): a title, an amount, a
 * message and up to two buttons; a null text hides its view. The close mark and the cancel
 * button dismiss and run [onCancel]; the confirm button dismisses and runs [onConfirm].
 */
@SuppressLint("ViewConstructor")
open class WithdrawPopupView(
    activity: Activity,
    private val title: String?,
    private val money: String?,
    private val message: CharSequence?,
    private val cancelText: String?,
    private val confirmText: String?,
    private val onCancel: () -> Unit,
    private val onConfirm: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_withdraw_popup

    override fun onCreate() {
        super.onCreate()
        fill(R.id.popup_title, title)
        fill(R.id.popup_money, money)
        fill(R.id.popup_message, message)
        fill(R.id.popup_cancel, cancelText)
        fill(R.id.popup_confirm, confirmText)
        findViewById<View>(R.id.popup_close).setOnClickListener { dismiss(); onCancel() }
        findViewById<View>(R.id.popup_cancel).setOnClickListener { dismiss(); onCancel() }
        findViewById<View>(R.id.popup_confirm).setOnClickListener { dismiss(); onConfirm() }
    }

    private fun fill(id: Int, text: CharSequence?) {
        val view = findViewById<TextView>(id)
        view.text = text
        view.visibility = if (text == null) View.GONE else View.VISIBLE
    }
}
