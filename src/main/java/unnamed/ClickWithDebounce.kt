package unnamed

import android.os.SystemClock
import android.view.View

/** Runs [action] on a click, but not again until [debounceTime] ms after the last one it ran. */
fun View.clickWithDebounce(debounceTime: Long, action: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= debounceTime) {
            last = now
            action()
        }
    }
}
