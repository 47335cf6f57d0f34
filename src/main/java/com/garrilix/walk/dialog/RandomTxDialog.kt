package com.garrilix.walk.dialog

import android.app.Activity
import android.view.View
import com.garrilix.walk.R
import com.lxj.xpopup.core.CenterPopupView

/** The random withdrawal offer of the home pop-up chain: 1 takes it, 0 closes it. */
class RandomTxDialog(activity: Activity, private val callback: (Int) -> Unit) : CenterPopupView(activity) {
    override fun getImplLayoutId() = R.layout.dialog_random_tx

    override fun onCreate() {
        super.onCreate()
        contentView.findViewById<View>(R.id.random_tx_ok).setOnClickListener { callback(1); dismiss() }
        contentView.findViewById<View>(R.id.random_tx_close).setOnClickListener { callback(0); dismiss() }
    }
}
