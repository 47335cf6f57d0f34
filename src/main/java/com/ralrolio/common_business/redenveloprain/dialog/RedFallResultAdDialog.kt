package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint

/**
 * The frame of the rain's result dialogs: a title, the amount and its unit, a line of text and a
 * button, a close button, and room for an ad below. Either button closes it and then runs
 * [onClose], which goes on with the rain's result.
 */
@SuppressLint("ViewConstructor")
open class RedFallResultAdDialog(
    activity: Activity,
    private val title: String,
    private val money: String,
    private val unit: String,
    private val desc: String,
    private val action: String,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int = R.layout.dialog_red_fall_result

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<TextView>(R.id.title_tv).text = title
        contentView.findViewById<TextView>(R.id.money_tv).text = money
        contentView.findViewById<TextView>(R.id.unit_tv).text = unit
        contentView.findViewById<TextView>(R.id.desc_tv).text = desc
        contentView.findViewById<TextView>(R.id.ensure_tv).text = action
        contentView.findViewById<View>(R.id.close_iv).setOnClickListener(RedFallResultAdDialog1(this))
        contentView.findViewById<View>(R.id.ensure_tv).setOnClickListener(RedFallResultAdDialog3(this))
    }

    open fun onCloseClick() {
        dismiss()
        onClose()
    }
}

/** The close button of a result dialog. */
class RedFallResultAdDialog1(private val dialog: RedFallResultAdDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedFallResultAdDialog1ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedFallResultAdDialog1, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedFallResultAdDialog1ClickClosure(arrayOf(self, v, joinPoint)))

        fun click(self: RedFallResultAdDialog1, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}

/** The button of a result dialog. */
class RedFallResultAdDialog3(private val dialog: RedFallResultAdDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedFallResultAdDialog3ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedFallResultAdDialog3, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedFallResultAdDialog3ClickClosure(arrayOf(self, v, joinPoint)))

        fun click(self: RedFallResultAdDialog3, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}
