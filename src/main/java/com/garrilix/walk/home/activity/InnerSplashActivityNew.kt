package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter

/**
 * The inner splash: the ad module's splash ad shown in the app before the header's withdraw (10),
 * lucky packet (3) and charging (4) entries, or the task list's own entry (2), then back when the
 * ad closes, is skipped or fails.
 */
class InnerSplashActivityNew : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InnerSplashPresenter.getInstance(this).setCloseListener(object : InnerSplashPresenter.CloseListener {
            override fun onClose() = finish()
        }).showRewardVideo(this, false)
    }

    companion object {
        /** The entry's type; both names are the same extra. */
        const val EXTRA_TYPE = "inner_splash_type"
        const val EXTRA_KEY = EXTRA_TYPE
    }
}
