/*
 * Fills the shared withdraw frame for three states: money short of the withdrawable total, a few
 * gold short of a withdrawal, and a first withdrawal not yet unlocked. Each dialog lets the base
 * bind the layout and wire its buttons, then writes its own texts through binding. Only the money
 * dialog sizes the bar; the other two keep the layout's own bar. The two wait dialogs put their
 * own listener on the button, and it still ends in onCloseClick.
 */
package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/**
 * The user has [topMoney] of the [totalMoney] yuan that can be withdrawn; [diffMoney] (yuan when
 * [isYuan], else gold) is missing.
 */
@SuppressLint("ViewConstructor")
class RedFallResultMoneyDiffDialog(
    activity: Activity,
    private val topMoney: String,
    private val totalMoney: String,
    private val diffMoney: String,
    private val isYuan: Boolean,
    onClose: () -> Unit
) : RedFallResultAdWithdrawDialog(activity, onClose) {

    override fun onCreate() {
        // This must run first because it creates binding; without it, the let block below would be
        // skipped.
        super.onCreate()
        binding?.let {
            it.outTopTv.text = "红包余额"
            it.topTv.text = topMoney
            it.unitTv.text = "元"
            it.topTextTv.text = "满${totalMoney}元即可提现"
            it.greenDescTv.text = "已有${topMoney}元"
            // The missing amount's unit follows isYuan, while the amount held always shows in
            // yuan.
            it.orangeDescTv.text = "还差$diffMoney" + if (isYuan) "元" else "金币"
            it.ensureTv.text = "继续攒红包"
        }
        // Example: topMoney "6.5" and totalMoney "10" give weights 6.5, 3.5 and 0, so the bar
        // splits 6.5 : 3.5 between green and orange. An unreadable topMoney counts as 0. An
        // unreadable totalMoney falls back to have, which leaves orange at 0.
        val have = topMoney.toFloatOrNull() ?: 0f
        setBar(have, (totalMoney.toFloatOrNull() ?: have) - have, 0f)
    }
}

/** Only [differ] gold are missing; the withdrawal waits for the next rain. */
@SuppressLint("ViewConstructor")
class RedWaitWithdrawDialog(activity: Activity, private val differ: Int, onClose: () -> Unit) :
    RedFallResultAdWithdrawDialog(activity, onClose) {

    override fun onCreate() {
        super.onCreate()
        binding?.let {
            it.outTopTv.text = "即将可以提现"
            // The big number is the gold still missing, not the gold already saved.
            it.topTv.text = differ.toString()
            it.unitTv.text = "金币"
            it.topTextTv.text = "再攒${differ}金币即可提现"
            it.greenDescTv.text = "已攒金币"
            it.orangeDescTv.text = "还差${differ}金币"
            it.ensureTv.text = "明天再来"
            // Replaces the listener the base set on ensureTv. Both listeners end in onCloseClick,
            // so a press still closes the dialog and runs onClose.
            it.ensureTv.setOnClickListener(RedWaitWithdrawDialog1(this))
        }
    }
}

/** The first withdrawal waits: the money missing is more than another rain's gold. */
@SuppressLint("ViewConstructor")
class RedWaitFirstWithdrawDialog(activity: Activity, onClose: () -> Unit) :
    RedFallResultAdWithdrawDialog(activity, onClose) {

    override fun onCreate() {
        super.onCreate()
        binding?.let {
            it.outTopTv.text = "首次提现"
            it.topTv.text = "待解锁"
            // The unit is left empty because the top line holds text, not an amount.
            it.unitTv.text = ""
            it.topTextTv.text = "每天都来领红包雨，攒满即可提现"
            it.greenDescTv.text = "已攒红包"
            it.orangeDescTv.text = "还差一点"
            it.ensureTv.text = "明天再来"
            // Replaces the base's listener in the same way as RedWaitWithdrawDialog does.
            it.ensureTv.setOnClickListener(RedWaitFirstWithdrawDialog1(this))
        }
    }
}

/** The wait dialog's button. */
class RedWaitWithdrawDialog1(private val dialog: RedWaitWithdrawDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedWaitWithdrawDialog1ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedWaitWithdrawDialog1, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedWaitWithdrawDialog1ClickClosure(arrayOf(self, v, joinPoint)))

        // Closes the wait dialog and runs its onClose, just as the close button does.
        fun click(self: RedWaitWithdrawDialog1, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}

/** The first-withdrawal wait dialog's button. */
class RedWaitFirstWithdrawDialog1(private val dialog: RedWaitFirstWithdrawDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedWaitFirstWithdrawDialog1ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedWaitFirstWithdrawDialog1, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedWaitFirstWithdrawDialog1ClickClosure(arrayOf(self, v, joinPoint)))

        // Closes the first-withdrawal dialog and runs its onClose.
        fun click(self: RedWaitFirstWithdrawDialog1, v: View, joinPoint: JoinPoint) = self.dialog.onCloseClick()
    }
}
