package com.garrilix.common.auth.yidun

import android.app.Activity
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

/**
 * One-tap phone check through YiDun: [init] readies it for the device's number, [setCallback] asks
 * for a token pair (token, access code) that the server verifies. An empty pair means the one-tap
 * check is not possible and the page falls back to the SMS check.
 */
class YiDunAuthUtil private constructor() {

    /** Readies the check; [onUnavailable] runs when the device's number cannot be had. */
    fun init(activity: Activity, onUnavailable: () -> Unit) {
        QuickLogin.getInstance().init(activity.applicationContext, BUSINESS_ID)
        QuickLogin.getInstance().prefetchMobileNumber(object : QuickLoginPreMobileListener {
            override fun onGetMobileNumberSuccess(ydToken: String, mobileNumber: String) {}

            override fun onGetMobileNumberError(ydToken: String, msg: String) {
                onUnavailable()
            }
        })
    }

    /** Runs the one-tap check and hands [callback] the token pair, or two empty strings. */
    fun setCallback(callback: (String, String) -> Unit) {
        QuickLogin.getInstance().onePass(object : QuickLoginTokenListener {
            override fun onGetTokenSuccess(ydToken: String, accessCode: String) {
                callback(ydToken, accessCode)
            }

            override fun onGetTokenError(ydToken: String, msg: String) {
                callback("", "")
            }
        })
    }

    companion object {
        private const val BUSINESS_ID = "walk-phone-auth"
        private val instance = YiDunAuthUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
