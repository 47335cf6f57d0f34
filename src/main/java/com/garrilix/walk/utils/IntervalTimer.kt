package com.garrilix.walk.utils

import android.os.Handler
import android.os.Looper

/** Runs a task on the main thread every [period] ms after [delay] ms, until [cancel]. */
class IntervalTimer {
    private val handler = Handler(Looper.getMainLooper())
    private var tick: Runnable? = null

    /** Starts ticking; a timer already running keeps its first task. */
    fun start(delay: Long, period: Long, task: () -> Unit) {
        if (tick != null) return
        val runnable = object : Runnable {
            override fun run() {
                task()
                if (tick === this) handler.postDelayed(this, period)
            }
        }
        tick = runnable
        handler.postDelayed(runnable, delay)
    }

    fun cancel() {
        tick?.let { handler.removeCallbacks(it) }
        tick = null
    }
}
