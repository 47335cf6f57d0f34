package com.garrilix.ad.msdk

import com.garrilix.common.app.AppContext

/** Whether the app shows ads at all. */
class AdManager private constructor() {
    /** An ad-free (VIP) user sees none. */
    val isCloseAllAd: Boolean
        get() = AppContext.instance.isAdFree()

    companion object {
        private val instance = AdManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
