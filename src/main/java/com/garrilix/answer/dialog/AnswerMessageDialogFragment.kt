package com.garrilix.answer.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.garrilix.answer.R

/**
 * The idiom pages' plain dialog fragments: a title, an HTML message, a confirm button and an
 * optional cancel text, set by subclasses in [bind].
 */
abstract class AnswerMessageDialogFragment : DialogFragment() {

    /** Whether the dialog is added and on screen. */
    val isShowing: Boolean
        get() = dialog?.isShowing == true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_answer_message, container, false)
        bind(view.findViewById(R.id.dialogTitleTv), view.findViewById(R.id.dialogMessageTv),
            view.findViewById(R.id.dialogConfirmTv), view.findViewById(R.id.dialogCancelTv))
        return view
    }

    protected abstract fun bind(title: TextView, message: TextView, confirm: TextView, cancel: TextView)

    protected fun TextView.html(text: String?) {
        this.text = Html.fromHtml(text ?: "", Html.FROM_HTML_MODE_COMPACT)
    }

    protected fun TextView.shown(text: String?) {
        isVisible = text != null
        this.text = text
    }

    /** Shows unless already added, allowing a manager that has saved its state. */
    protected fun showOnce(manager: FragmentManager, tag: String?) {
        if (isAdded) return
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss()
    }
}
