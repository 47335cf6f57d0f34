package com.garrilix.walk.home.activity

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/**
 * The inner splash: a short full-screen ad page shown before the header's withdraw (10), lucky
 * packet (3) and charging (4) entries, or the task list's own entry (2), then back.
 */
class InnerSplashActivityNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "开屏广告"
        })
        Handler(Looper.getMainLooper()).postDelayed({ finish() }, SPLASH_MILLIS)
    }

    companion object {
        /** The entry's type; both names are the same extra. */
        const val EXTRA_TYPE = "inner_splash_type"
        const val EXTRA_KEY = EXTRA_TYPE
        const val SPLASH_MILLIS = 1500L
    }
}
