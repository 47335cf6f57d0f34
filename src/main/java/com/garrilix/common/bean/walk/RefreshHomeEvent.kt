package com.garrilix.common.bean.walk

/** Asks the home page to reload, after a change made from [position]. */
class RefreshHomeEvent(val refresh: Boolean, val position: Int) {
    companion object {
        const val POSITION_HOME_MAIN = 0
        const val POSITION_NINE_LOTTERY = 1
    }
}
