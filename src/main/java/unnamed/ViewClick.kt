package unnamed

import android.view.View

/** Runs [action] when the view is tapped. */
fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}
