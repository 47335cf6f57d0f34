/*
 * Red-pack offer dialog: the caller sets a Callback and then calls the four-argument show, which
 * stores the title and video flag before showOnce adds the fragment. bind reads those fields when
 * the view is created, so they must be set first. Each button dismisses and then reports onOpen or
 * onClose.
 */
package com.garrilix.answer.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager

/** The level red pack: open it (after a video when [withVideo]) or close it. */
class RandomRedPackDialogFragment : AnswerMessageDialogFragment() {

    interface Callback {
        fun onClose()
        fun onOpen()
    }

    private var callback: Callback? = null
    private var title: String? = null
    private var withVideo = false

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun show(manager: FragmentManager, tag: String?, title: String?, withVideo: Boolean) {
        this.title = title
        this.withVideo = withVideo
        showOnce(manager, tag)
    }

    override fun bind(title: TextView, message: TextView, confirm: TextView, cancel: TextView) {
        title.text = this.title
        message.html("恭喜获得一个红包")
        // Only the button text changes with withVideo; both cases report onOpen the same way.
        confirm.text = if (withVideo) "看视频开红包" else "开"
        confirm.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onOpen()
        }
        cancel.shown("放弃红包")
        cancel.setOnClickListener {
            dismissAllowingStateLoss()
            callback?.onClose()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = RandomRedPackDialogFragment()
    }
}
