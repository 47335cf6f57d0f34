package com.common.ct.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.garrilix.common.bean.walk.BatteryChangeEvent
import org.greenrobot.eventbus.EventBus

/** Tells the app (a [BatteryChangeEvent] on EventBus) that the charger was plugged in or out. */
class ChargerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val status = when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> BatteryChangeEvent.STATUS_CONNECTED
            Intent.ACTION_POWER_DISCONNECTED -> BatteryChangeEvent.STATUS_DISCONNECTED
            else -> return
        }
        EventBus.getDefault().post(BatteryChangeEvent(status))
    }
}
