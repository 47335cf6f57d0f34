package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout

/** A feed ad strip floating at the bottom of the page (when the config's ssp_is_view is on). */
object SspViewHelper {
    fun show(activity: Activity) {
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        val strip = FrameLayout(activity)
        content.addView(strip, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        ExpressAdPresenter.getInstance(activity).apply {
            setConfig(false, "ssp", "")
            show(activity, strip)
        }
    }
}
