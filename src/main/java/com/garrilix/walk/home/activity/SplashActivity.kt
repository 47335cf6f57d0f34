package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.ActionReportModel
import unnamed.AppConfigHolder
import unnamed.HttpRequestManager
import unnamed.ResultCallback

/**
 * The launcher: reads the app's configuration from the backend, then goes on to the home page.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpRequestManager().requestHomeConfig(ResultCallback<AppConfigHolder.Config?>({ config ->
            AppConfigHolder.config = config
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
