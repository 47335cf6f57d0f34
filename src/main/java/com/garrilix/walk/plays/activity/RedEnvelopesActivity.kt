package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment

/** The red-envelope page, opened from the floating task list when no home tab shows it: the rain. */
class RedEnvelopesActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(container.id, RedEnvelopRainFallingFragment()).commitNow()
        }
    }
}
