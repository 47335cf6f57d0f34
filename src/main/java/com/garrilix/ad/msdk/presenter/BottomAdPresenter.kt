package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.widget.FrameLayout

/** A feed ad at the bottom of a page, through ExpressAdPresenter. */
class BottomAdPresenter(private val activity: Activity) {
    private var moduleType = ""

    /** [type] 1: a feed ad; [moduleType] names the place in the revenue report. */
    fun init(type: Int, moduleType: String?) {
        this.moduleType = moduleType ?: ""
    }

    fun showIn(container: FrameLayout, activity: Activity) {
        ExpressAdPresenter.getInstance(activity).apply {
            setConfig(false, moduleType, "")
            show(activity, container)
        }
    }
}
