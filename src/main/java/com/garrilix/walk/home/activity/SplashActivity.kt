package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActionReportModel
import unnamed.AppConfigHolder
import unnamed.HttpRequestManager
import unnamed.PreferenceStore
import unnamed.ResultCallback

/**
 * The launcher: reads the app's configuration from the backend, then goes on to the home page.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpRequestManager().requestHomeConfig(ResultCallback<AppConfigHolder.Config?>({ config ->
            AppConfigHolder.config = config
            config?.let { // the red-envelope rain reads these from the settings
                PreferenceStore.putInt("red_fall_time", it.red_fall_time)
                PreferenceStore.putString("ke_fu_url", it.ke_fu_url)
            }
            ActionReportModel.getInstance() // the home icons' reports go to the server from now on
            goHome()
        }, { goHome() }))
    }

    private fun goHome() {
        if (isFinishing) return
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
