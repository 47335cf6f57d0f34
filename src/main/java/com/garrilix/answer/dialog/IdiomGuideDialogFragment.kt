/*
 * Fixed rules dialog: bind writes a constant title, HTML message and button text, the confirm
 * button only dismisses, and passing null to shown hides the cancel view.
 */
package com.garrilix.answer.dialog

import android.widget.TextView
import androidx.fragment.app.FragmentManager

/** The idiom games' rules. */
class IdiomGuideDialogFragment : AnswerMessageDialogFragment() {

    override fun bind(title: TextView, message: TextView, confirm: TextView, cancel: TextView) {
        title.text = "玩法说明"
        message.html("1. 点击空格，再点击下方的字填入<br>2. 横竖成语都填对即可过关<br>3. 过关可得福袋进度和提现进度")
        confirm.text = "知道了"
        confirm.setOnClickListener { dismissAllowingStateLoss() }
        cancel.shown(null)
    }

    /**
     * Routed through showOnce, so a show while already added does nothing.
     */
    override fun show(manager: FragmentManager, tag: String?) = showOnce(manager, tag)

    companion object {
        @JvmStatic
        fun newInstance() = IdiomGuideDialogFragment()
    }
}
