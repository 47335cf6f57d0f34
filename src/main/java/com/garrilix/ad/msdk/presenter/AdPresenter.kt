package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.content.Context
import android.widget.FrameLayout

/** A feed ad in a dialog's container, through ExpressAdPresenter. */
class AdPresenter(private val context: Context) {
    private var moduleType = ""

    /** [type] 1: a feed ad; [moduleType] names the place in the revenue report. */
    fun setAdType(type: Int, moduleType: String?) {
        this.moduleType = moduleType ?: ""
    }

    fun show(container: FrameLayout, context: Context) {
        val activity = context as? Activity ?: return
        ExpressAdPresenter.getInstance(activity).apply {
            setConfig(true, moduleType, "")
            show(activity, container)
        }
    }
}
