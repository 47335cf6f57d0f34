/*
 * Sign-in dialog built from the day list given to setData: bind rebuilds one cell per day and
 * picks today as the first day with status 0. bind runs on create and again on every show, so data
 * set before a later show appears.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.common.bean.qcjb.AnswerSignInBean

/**
 * The challenge's sign-in week: one cell per day with its energy; confirming signs today's day in
 * ([onSign] with type "1"), closing gives type "0".
 */
@SuppressLint("ViewConstructor")
class AnswerQYSignInDialog(context: Context, private val onSign: (type: String, day: String) -> Unit) :
    AnswerMessageDialog(context) {

    private var days: List<AnswerSignInBean.Result.Daily_gold>? = null

    fun setData(list: List<AnswerSignInBean.Result.Daily_gold>?) {
        days = list
    }

    override fun bind() {
        setTexts("每日签到", "签到领能量，连续签到奖励更多", "立即签到", "关闭")
        // Cleared first because bind runs more than once.
        extraLay.removeAllViews()
        // Statuses 1, 1, 0, 0 make the third entry today; with no status 0 today is null.
        val today = days?.firstOrNull { it.status == 0 }
        days?.forEach { day ->
            extraLay.addView(TextView(context).apply {
                text = "第${day.day}天\n+${day.gold}"
                gravity = Gravity.CENTER
                setTextColor(context.getColor(if (day.status == 1) R.color.color_BEA87A else R.color.color_ff2b2b))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        // Signing does not dismiss here; with no day left, confirm only closes.
        confirmTv.setOnClickListener { if (today != null) onSign("1", today.day.toString()) else dismiss() }
        cancelTv.setOnClickListener {
            dismiss()
            onSign("0", "")
        }
    }

    override fun onShow() {
        super.onShow()
        bind()
    }
}
