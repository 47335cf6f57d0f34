package com.garrilix.ad.msdk.presenter

import android.app.Activity

/** The presenter for a page's interstitial ads. */
object AdPresenterFactory {
    @JvmStatic
    fun getPresenter(activity: Activity): InterFullSinglePresenter = InterFullSinglePresenter.getInstance(activity)
}
