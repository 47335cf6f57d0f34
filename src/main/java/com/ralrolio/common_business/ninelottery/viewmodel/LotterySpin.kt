package com.ralrolio.common_business.ninelottery.viewmodel

import android.os.Handler
import android.os.Looper

/**
 * A nine-grid draw's run: lights the ring's cells in turn ([select] gets the cell's index), twice
 * round and on to [start]'s target cell, slowing down over the last steps, then calls [done].
 */
class LotterySpin(private val select: (Int) -> Unit, private val done: () -> Unit) {
    private val handler = Handler(Looper.getMainLooper())

    var running = false
        private set

    fun start(target: Int) {
        running = true
        step(0, 2 * RING.size + RING.indexOf(target).coerceAtLeast(0))
    }

    private fun step(i: Int, last: Int) {
        select(RING[i % RING.size])
        if (i == last) {
            running = false
            done()
            return
        }
        handler.postDelayed({ step(i + 1, last) }, 60L + 40L * maxOf(0, i + 5 - last))
    }

    fun stop() {
        handler.removeCallbacksAndMessages(null)
        running = false
    }

    companion object {
        /** The grid's outer cells clockwise from the top left; 4, the centre, starts a draw. */
        val RING = listOf(0, 1, 2, 5, 8, 7, 6, 3)
    }
}
