package com.garrilix.common.utils

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.lxj.xpopup.XPopup

/** The app's dialogs: a yes/no question and the popup builder its popups start from. */
object DialogUtils {
    @JvmStatic
    fun showConfirm(context: Context, message: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("确定") { _, _ -> onConfirm() }
            .show()
    }

    @JvmStatic
    fun getPopupBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
