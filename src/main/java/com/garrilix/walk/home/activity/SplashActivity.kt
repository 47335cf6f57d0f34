package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.ad.msdk.presenter.InnerSplashPresenter
import com.garrilix.common.bean.AppConfigBean
import unnamed.ActionReportModel
import unnamed.AdSwitchConfig
import unnamed.ApiResults
import unnamed.AppConfig
import unnamed.AppConfigHolder
import unnamed.HttpRequestManager
import unnamed.PreferenceStore
import unnamed.ResultCallback

/**
 * The launcher: reads the app's configuration from the backend (the home page's tabs and the ad
 * switches), shows the splash ad, and goes on to the home page when the ad closes, is skipped or
 * fails.
 */
class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HttpRequestManager().requestHomeConfig(ResultCallback<Any?>({ answer ->
            AppConfigHolder.config = ApiResults.convert(answer, AppConfigHolder.Config::class.java)
            AdSwitchConfig.config = ApiResults.convert(answer, AppConfigBean::class.java) ?: AdSwitchConfig.config
            AppConfigHolder.config?.let { // the red-envelope rain and the news tab's reward bubble read these from the settings
                PreferenceStore.putInt("red_fall_time", it.red_fall_time)
                PreferenceStore.putString("ke_fu_url", it.ke_fu_url)
                PreferenceStore.putString(AppConfig.KEY_APP_KEY, it.app_key)
            }
            ActionReportModel.getInstance() // the home icons' reports go to the server from now on
            showSplashAd()
        }, { showSplashAd() }))
    }

    private fun showSplashAd() {
        InnerSplashPresenter.getInstance(this).setCloseListener(object : InnerSplashPresenter.CloseListener {
            override fun onClose() = goHome()
        }).showRewardVideo(this, false)
    }

    private fun goHome() {
        if (isFinishing) return
        startActivity(Intent(this, HomeActivity::class.java))
        finish()
    }
}
