/*
 * Builds the seven-day sign-in row at runtime in an XPopup centre popup. onCreate adds a TextView
 * for each daily entry, wires the sign button to hand today's entry to onSign, and wires the close
 * mark to dismiss and then call onClose. The companion's show ignores back presses and outside
 * taps, so the user leaves only through the close mark.
 */
package com.garrilix.cddn.ui.dialog

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.walk.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The seven-day sign-in withdrawal: each day's cash (signed days marked, today's picked out). The
 * button hands today's day to [onSign] and leaves the dialog up until the withdrawal ends; the
 * close mark dismisses it and runs [onClose].
 */
@SuppressLint("ViewConstructor")
class TwoNewerSignInDialog private constructor(
    activity: FragmentActivity,
    private val data: SignInDataHomeBean?,
    private val onSign: (SignInDataHomeBean.DailyGold?) -> Unit,
    private val onClose: () -> Unit
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_two_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        val days = findViewById<LinearLayout>(R.id.sign_in_days)
        // A null data or day list leaves the row empty.
        data?.daily_gold?.forEach { day ->
            days.addView(TextView(context).apply {
                // Day 3 with money 1.5 and is_signed 1 reads 第3天, ¥1.5, 已领 on three lines; any
                // other is_signed value drops the last line.
                text = "第${day.day}天\n¥${day.money}" + if (day.is_signed == 1) "\n已领" else ""
                gravity = Gravity.CENTER
                textSize = 11f
                setTextColor(if (day.is_today) Color.WHITE else Color.parseColor("#333333"))
                // Today's colour wins over signed, so a signed today is still orange with white
                // text.
                setBackgroundColor(Color.parseColor(if (day.is_today) "#FF5A00" else if (day.is_signed == 1) "#E0E0E0" else "#FFF4E5"))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(2, 0, 2, 0) })
        }
        findViewById<View>(R.id.sign_in_btn).setOnClickListener {
            // Passes the first entry marked today, or null when no entry is.
            onSign(data?.daily_gold?.firstOrNull { it.is_today })
        }
        findViewById<View>(R.id.sign_in_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }

    companion object {
        @JvmStatic
        fun show(
            activity: FragmentActivity, fragment: Fragment?, data: SignInDataHomeBean?,
            onSign: (SignInDataHomeBean.DailyGold?) -> Unit, onClose: () -> Unit
        ): BasePopupView = XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
            .asCustom(TwoNewerSignInDialog(activity, data, onSign, onClose)).show()
    }
}
