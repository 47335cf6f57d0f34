/*
 * Shows a payout built from a Build that the caller fills and then turns into the dialog with
 * create. onCreate copies the Build's fields into the layout's views. Each button's listener calls
 * onResultClick with its own code. onResultClick closes the dialog first and then tells the
 * dismiss listener which button was pressed.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import org.aspectj.lang.JoinPoint

/**
 * A payout ("打款"): the top image, the title, the money and the account it went to, a line of
 * content and a tip. Its close button and its button dismiss it; the dismiss listener gets which
 * (0 close, 1 button). Built with [Build].
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog private constructor(activity: Activity, private val build: Build, private val money: String) :
    CenterPopupView(activity) {

    /**
     * Holds the dialog's settings until create. The dialog keeps this same object rather than a
     * copy: it reads the texts in onCreate and the listener on a click.
     */
    class Build {
        internal var showTip = false
        internal var tip = ""
        internal var payType = 0
        internal var content = ""
        internal var title = ""
        internal var topImage = 0
        /**
         * When null, either button only closes the dialog.
         */
        internal var onDismiss: ((Int) -> Unit)? = null

        /** Whether the tip shows, and its text ("" for the usual one). */
        fun setTip(show: Boolean, text: String) {
            showTip = show
            tip = text
        }

        /** 0: paid to Alipay; 1: paid to WeChat. */
        fun setPayType(type: Int) {
            payType = type
        }

        fun setContent(text: String) {
            content = text
        }

        fun setTitle(text: String) {
            title = text
        }

        fun setTopImage(resId: Int) {
            topImage = resId
        }

        fun setOnDismissListener(listener: (Int) -> Unit) {
            onDismiss = listener
        }

        /** The dialog for a payout of [money] yuan. */
        fun create(activity: Activity, money: String): BasePopupView = MakePaymentDialog(activity, this, money)
    }

    override fun getImplLayoutId(): Int = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<ImageView>(R.id.top_iv).setImageResource(build.topImage)
        contentView.findViewById<TextView>(R.id.title_tv).text = build.title
        contentView.findViewById<TextView>(R.id.money_tv).text = money
        val payTypeTv = contentView.findViewById<TextView>(R.id.pay_type_tv)
        // Every payType other than 0 gets the WeChat text and icon, so a value such as 2 also
        // reads as WeChat.
        payTypeTv.text = if (build.payType == 0) "已到账支付宝" else "已到账微信"
        payTypeTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
            if (build.payType == 0) R.mipmap.red_zfb_small else R.mipmap.icon_wx, 0, 0, 0
        )
        contentView.findViewById<TextView>(R.id.content_tv).text = build.content
        val tipTv = contentView.findViewById<TextView>(R.id.tip_tv)
        // Only showTip decides whether the tip shows, so tip text set while showTip is false never
        // appears.
        tipTv.visibility = if (build.showTip) View.VISIBLE else View.GONE
        // An empty tip keeps the layout's own text, so setTip(true, "") shows the usual tip.
        if (build.tip.isNotEmpty()) tipTv.text = build.tip
        // The close button reports 0 and the other button reports 1, both through onResultClick.
        contentView.findViewById<View>(R.id.close_iv).setOnClickListener(MakePaymentDialog1(this))
        contentView.findViewById<View>(R.id.ensure_tv).setOnClickListener(MakePaymentDialog2(this))
    }

    /**
     * Asks for the dismiss first and then reports type (0 close, 1 button) to the listener. With
     * no listener set, a click only closes the dialog.
     */
    fun onResultClick(type: Int) {
        dismiss()
        build.onDismiss?.invoke(type)
    }
}

/** The payout dialog's close button. */
class MakePaymentDialog1(private val dialog: MakePaymentDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = MakePaymentDialog1ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: MakePaymentDialog1, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(MakePaymentDialog1ClickClosure(arrayOf(self, v, joinPoint)))

        // Hands 0, the close code, to onResultClick. clickRethrow instead wraps the same three
        // arguments for WovenClick.proceed.
        fun click(self: MakePaymentDialog1, v: View, joinPoint: JoinPoint) = self.dialog.onResultClick(0)
    }
}

/** The payout dialog's button. */
class MakePaymentDialog2(private val dialog: MakePaymentDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = MakePaymentDialog2ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: MakePaymentDialog2, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(MakePaymentDialog2ClickClosure(arrayOf(self, v, joinPoint)))

        // Hands 1, the button's code, to onResultClick.
        fun click(self: MakePaymentDialog2, v: View, joinPoint: JoinPoint) = self.dialog.onResultClick(1)
    }
}
