package com.garrilix.walk.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.garrilix.common.event.SignCalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import unnamed.PreferenceStore

/**
 * The daily sign-in reminder: whether it is on, and turning it on or off. The change is made, and
 * reports back (SignCalendarRemindEvent, and [updateRemind]'s callback), on the main looper's next
 * turn, as a calendar write would.
 */
class SignRemindHelper {

    fun isRemindEnabled(context: Context?): Boolean = PreferenceStore.getBoolean(KEY_SIGN_REMIND, false)

    fun updateRemind(from: Int, context: Context?, onDone: ((Boolean) -> Unit)?, enable: Boolean) {
        Handler(Looper.getMainLooper()).post {
            PreferenceStore.putBoolean(KEY_SIGN_REMIND, enable)
            onDone?.invoke(enable)
            EventBus.getDefault().post(SignCalendarRemindEvent(enable))
        }
    }

    companion object {
        const val KEY_SIGN_REMIND = "KEY_SIGN_REMIND"

        @JvmField
        val instance = SignRemindHelper()
    }
}
