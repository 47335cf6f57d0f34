package com.garrilix.walk.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** The sign-in withdrawal's reminder offer. */
class WalkUtils {

    /** Turns the daily sign-in reminder on ([enable]) or off for the page of [activity]. */
    fun showDialog(from: Int, activity: FragmentActivity, fragment: Fragment?, enable: Boolean) {
        SignRemindHelper().updateRemind(from, activity, null, enable)
    }

    companion object {
        /** Whether the reminder is on already, so there is nothing to offer. */
        @JvmStatic
        fun checkFlag(activity: FragmentActivity): Boolean = SignRemindHelper.instance.isRemindEnabled(activity)
    }
}
