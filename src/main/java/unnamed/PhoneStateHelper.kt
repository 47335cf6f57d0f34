package unnamed

import com.garrilix.common.auth.yidun.YiDunAuthUtil

/** The one-tap phone check's token pair, asked for once the phone-state permission is granted. */
class PhoneStateHelper private constructor() {

    /** Hands [callback] the token and access code, or two empty strings when there are none. */
    fun fetchInfo(callback: (String, String) -> Unit) {
        YiDunAuthUtil.getInstance().setCallback(callback)
    }

    companion object {
        private val instance = PhoneStateHelper()

        @JvmStatic
        fun getInstance() = instance
    }
}
