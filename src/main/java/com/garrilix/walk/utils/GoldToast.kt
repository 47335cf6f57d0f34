package com.garrilix.walk.utils

import android.app.Activity
import android.widget.Toast

/** A toast that tells the gold just paid. */
object GoldToast {
    @JvmStatic
    fun showToast(activity: Activity, text: String) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
