package com.garrilix.walk.home.model

import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter

/** The step page's walk state; it keeps nothing between the page's stops. */
class WalkModel(private val presenter: HomeNetSpeedPresenter) {
    fun onStop() {
    }

    fun onDestroy() {
    }
}
