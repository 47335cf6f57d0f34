package com.garrilix.common.dialog

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.garrilix.common.R

/**
 * A spinner shown while something loads, which the user can't dismiss. [isShowRemark] shows
 * [message] under it; [isShade] dims the page behind.
 */
class LoadingDialog(activity: Activity, message: String, isShowRemark: Boolean, isShade: Boolean) : Dialog(activity) {
    init {
        setContentView(R.layout.ad_loading_dialog)
        findViewById<TextView>(R.id.ad_loading_text).apply {
            text = message
            visibility = if (isShowRemark) View.VISIBLE else View.GONE
        }
        setCancelable(false)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        if (!isShade) {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
    }

    /** Takes it off the screen if it is on. */
    fun closeDialog() {
        if (isShowing) {
            dismiss()
        }
    }
}
