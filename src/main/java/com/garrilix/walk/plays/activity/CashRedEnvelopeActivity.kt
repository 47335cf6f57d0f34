package com.garrilix.walk.plays.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity

/** The cash red-envelope page ("百元红包") that the home page's envelope entries open. */
class CashRedEnvelopeActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "百元红包"
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "百元红包"
        })
    }
}
