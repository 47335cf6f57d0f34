package com.garrilix.common.bean.walk

/** A change of the charger's state, posted on EventBus: [status] is one of the STATUS_ values. */
class BatteryChangeEvent(val status: Int) {
    companion object {
        const val STATUS_FULL = 2
        const val STATUS_CONNECTED = 4
        const val STATUS_DISCONNECTED = 5
    }
}
