package com.ralrolio.common_business.redenveloprain.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import org.aspectj.lang.JoinPoint

/** The rain brought the user's rain money to the full 100: [goldCount] gold, on to withdrawing. */
@SuppressLint("ViewConstructor")
class RedFallResultCoinFinishDialog(activity: Activity, goldCount: Int, onClose: () -> Unit) :
    RedFallResultAdDialog(activity, "红包已攒满", "+$goldCount", "金币", "红包余额已满，立即提现到账", "立即提现", onClose)

/** The rain's [goldCount] gold were paid in, worth [goldYuan] yuan. */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDialog(activity: Activity, goldCount: Int, goldYuan: String, onClose: () -> Unit) :
    RedFallResultAdDialog(activity, "恭喜到账", "+$goldCount", "金币", "价值${goldYuan}元，已存入红包余额", "开心收下", onClose)

/** The rain's [goldCount] gold were paid in; [chaGold] gold (0.01 yuan) are still missing. */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffDialog(activity: Activity, goldCount: Int, chaGold: String, onClose: () -> Unit) :
    RedFallResultAdDialog(activity, "恭喜到账", "+$goldCount", "金币", "仅差${chaGold}金币即可提现", "继续", onClose)

/**
 * The rain's result: [goldCount] gold tapped, [resultGold] gold taken, worth [goldYuan] yuan,
 * [paidIn] when they went into the rain money at once.
 */
@SuppressLint("ViewConstructor")
class RedFallResultCoinDiffFirstDialog(
    activity: Activity, goldCount: Int, resultGold: String, goldYuan: String, paidIn: Boolean, onClose: () -> Unit
) : RedFallResultAdDialog(
    activity, "红包雨结束", "+$resultGold", "金币",
    "本轮点中${goldCount}金币，价值${goldYuan}元" + if (paidIn) "，已存入红包余额" else "", "开心收下", onClose
)

/**
 * Only [money] (yuan when [isYuan], else gold) is missing: another rain, after a rewarded video,
 * would fill it. The callback gets 0 for close (the dialog closes) and 1 for another rain (the
 * dialog stays until the rain restarts).
 */
@SuppressLint("ViewConstructor")
class RedFallResultContinueDialog(activity: Activity, money: String, isYuan: Boolean, private val callback: (Int) -> Unit) :
    RedFallResultAdDialog(activity, "就差一点点", money, if (isYuan) "元" else "金币", "再来一轮红包雨就能提现", "看视频再来一轮", {}) {

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(com.ralrolio.common_business.R.id.ensure_tv)
            .setOnClickListener(RedFallResultContinueDialog1(this))
    }

    override fun onCloseClick() {
        dismiss()
        callback(0)
    }

    fun onContinueClick() = callback(1)
}

/** The continue dialog's "another rain" button. */
class RedFallResultContinueDialog1(private val dialog: RedFallResultContinueDialog) : WovenClick() {
    override fun closure(args: Array<Any>) = RedFallResultContinueDialog1ClickClosureRethrow(args)

    companion object {
        fun clickRethrow(self: RedFallResultContinueDialog1, v: View, joinPoint: JoinPoint) =
            WovenClick.proceed(RedFallResultContinueDialog1ClickClosure(arrayOf(self, v, joinPoint)))

        fun click(self: RedFallResultContinueDialog1, v: View, joinPoint: JoinPoint) = self.dialog.onContinueClick()
    }
}
