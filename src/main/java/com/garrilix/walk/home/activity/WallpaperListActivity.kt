/*
 * Hosts WallpaperListFragment in a FrameLayout built in code, which has no id from a layout. The
 * container's id is generated once and saved, so after a recreation the fragment manager finds a
 * container with the same id for the fragment it restores.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.home.fragment.WallpaperListFragment

/** The wallpaper list as a page of its own (with a back button). */
class WallpaperListActivity : AppCompatActivity() {

    /**
     * Stays View.NO_ID until onCreate sets it.
     */
    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A saved id is reused; a missing or NO_ID value means a fresh id.
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        container.id = containerId
        setContentView(container)
        // After a recreation the restored fragment is already re-added, so adding another here
        // would stack a second list.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, WallpaperListFragment()).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    companion object {
        private const val KEY_CONTAINER_ID = "WallpaperListActivity.containerId"
    }
}
