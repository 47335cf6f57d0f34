package unnamed

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager

/** Whether the one-tap phone check can work on this device: 1 when a SIM card is ready, else 0. */
object PhoneVerifyChecker {

    @JvmStatic
    fun check(activity: Activity): Int {
        val telephony = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        return if (telephony?.simState == TelephonyManager.SIM_STATE_READY) 1 else 0
    }
}
