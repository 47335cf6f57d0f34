package com.common.ct.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus

/**
 * Tells the app (a [BatteryChangeEvent] on EventBus) that the charger was plugged in or out, and,
 * registered for the battery broadcast, once that the battery became full while plugged in.
 */
class ChargerReceiver : BroadcastReceiver() {
    private var full = false

    override fun onReceive(context: Context, intent: Intent) {
        val status = when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> BatteryChangeEvent.STATUS_CONNECTED
            Intent.ACTION_POWER_DISCONNECTED -> BatteryChangeEvent.STATUS_DISCONNECTED
            Intent.ACTION_BATTERY_CHANGED -> {
                val wasFull = full
                full = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1) == BatteryManager.BATTERY_STATUS_FULL
                        && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
                // The broadcast that registering hands back is the state found, not a change.
                if (!full || wasFull || isInitialStickyBroadcast) return
                BatteryChangeEvent.STATUS_FULL
            }
            else -> return
        }
        EventBus.getDefault().post(BatteryChangeEvent(status))
    }
}
