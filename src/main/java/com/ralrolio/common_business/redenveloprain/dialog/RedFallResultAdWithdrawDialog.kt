package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.lxj.xpopup.core.CenterPopupView
import com.ralrolio.common_business.R
import com.ralrolio.common_business.databinding.DialogRedWaitWithdrawBinding
import org.aspectj.lang.JoinPoint

/**
 * The frame of the rain's withdraw dialogs: the rain money the user has, a bar of what is there
 * (green), what is still missing (orange) and the rest (gray), a button and a close button. Either
 * button closes it and then runs [onClose].
 */
@SuppressLint("ViewConstructor")
open class RedFallResultAdWithdrawDialog(activity: Activity, private val onClose: () -> Unit) : CenterPopupView(activity) {

    var binding: DialogRedWaitWithdrawBinding? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_red_wait_withdraw

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(contentView)
        binding?.closeIv?.setOnClickListener(RedFallResultAdWithdrawDialog3(this))
        binding?.ensureTv?.setOnClickListener(RedFallResultAdWithdrawDialog4(this))
    }

    /** The bar's green, orange and gray parts, in any one unit. */
    protected fun setBar(have: Float, missing: Float, rest: Float) {
        binding?.let {
            (it.green.layoutParams as LinearLayout.LayoutParams).weight = have
            (it.orange.layoutParams as LinearLayout.LayoutParams).weight = missing
            (it.gray.layoutParams as LinearLayout.LayoutParams).weight = rest
            it.green.requestLayout()
        }
    }

    fun onCloseClick() {
        dismiss()
        onClose()
    }
}

/** The close button of a withdraw dialog. */
class RedFallResultAdWithdrawDialog3(private val dialog: RedFallResultAdWithdrawDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedFallResultAdWithdrawDialog3ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedFallResultAdWithdrawDialog3, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedFallResultAdWithdrawDialog3ClickClosure(arrayOf(self, v, joinPoint)))

        fun click(self: RedFallResultAdWithdrawDialog3, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}

/** The button of a withdraw dialog. */
class RedFallResultAdWithdrawDialog4(private val dialog: RedFallResultAdWithdrawDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedFallResultAdWithdrawDialog4ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedFallResultAdWithdrawDialog4, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedFallResultAdWithdrawDialog4ClickClosure(arrayOf(self, v, joinPoint)))

        fun click(self: RedFallResultAdWithdrawDialog4, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}
