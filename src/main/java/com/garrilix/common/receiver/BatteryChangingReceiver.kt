package com.garrilix.common.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager

/**
 * Reports "charging or not" while registered, when it differs from the last report: the battery
 * broadcast is sticky, so each register hands back the last one, which is no change.
 */
class BatteryChangingReceiver : BroadcastReceiver() {
    private var onBatteryChanged: ((Boolean) -> Unit)? = null
    private var registered = false
    private var lastCharging: Boolean? = null

    fun setOnBatteryChanged(listener: (Boolean) -> Unit) {
        onBatteryChanged = listener
        lastCharging?.let(listener) // the state that the sticky broadcast gave before a listener was set
    }

    fun register(context: Context) {
        if (registered) return
        registered = true
        context.registerReceiver(this, IntentFilter().apply {
            addAction(Intent.ACTION_BATTERY_CHANGED)
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        })
    }

    fun unregister(context: Context) {
        if (!registered) return
        registered = false
        context.unregisterReceiver(this)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val charging = when (intent.action) {
            Intent.ACTION_POWER_CONNECTED -> true
            Intent.ACTION_POWER_DISCONNECTED -> false
            else -> intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1).let {
                it == BatteryManager.BATTERY_STATUS_CHARGING || it == BatteryManager.BATTERY_STATUS_FULL
            }
        }
        if (charging == lastCharging) return
        lastCharging = charging
        onBatteryChanged?.invoke(charging)
    }
}
