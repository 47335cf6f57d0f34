package com.garrilix.common.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** The header's banner ad slot: [loadAd] shows the ad of slot [adId] (a plain labelled stand-in). */
class TuiAAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    fun loadAd(adId: String, count: Int) {
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#FFE0B2"))
        text = "广告 $adId"
    }
}
