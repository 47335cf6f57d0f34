/*
 * Base for centre popups on the shared dialog_answer_message layout: onCreate looks up the five
 * views and then calls bind, where subclasses set texts and listeners, mostly through setTexts.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.garrilix.answer.R
import com.lxj.xpopup.core.CenterPopupView

/**
 * The idiom pages' plain centre dialogs: a title, an HTML message, optional extra views, a confirm
 * button and an optional cancel text. Subclasses fill them in [bind].
 */
@SuppressLint("ViewConstructor")
abstract class AnswerMessageDialog(context: Context) : CenterPopupView(context) {

    protected lateinit var titleTv: TextView
    protected lateinit var messageTv: TextView
    protected lateinit var extraLay: LinearLayout
    protected lateinit var confirmTv: TextView
    protected lateinit var cancelTv: TextView

    override fun getImplLayoutId() = R.layout.dialog_answer_message

    override fun onCreate() {
        super.onCreate()
        titleTv = findViewById(R.id.dialogTitleTv)
        messageTv = findViewById(R.id.dialogMessageTv)
        extraLay = findViewById(R.id.dialogExtraLay)
        confirmTv = findViewById(R.id.dialogConfirmTv)
        cancelTv = findViewById(R.id.dialogCancelTv)
        // Called only after every lookup; touching these lateinit fields before onCreate throws.
        bind()
    }

    protected abstract fun bind()

    /**
     * A null message becomes empty HTML, and a null cancel hides the cancel view, as when the
     * three-argument form is used.
     */
    protected fun setTexts(title: String?, message: String?, confirm: String, cancel: String? = null) {
        titleTv.text = title
        messageTv.text = Html.fromHtml(message ?: "", Html.FROM_HTML_MODE_COMPACT)
        confirmTv.text = confirm
        // Visibility is set on each call, so a later call with a cancel text shows it again.
        cancelTv.isVisible = cancel != null
        cancelTv.text = cancel
    }
}
