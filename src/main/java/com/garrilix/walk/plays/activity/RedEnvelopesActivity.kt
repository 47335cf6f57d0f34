package com.garrilix.walk.plays.activity

import android.os.Bundle
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.ralrolio.common_business.redenveloprain.fragment.RedEnvelopRainFallingFragment

/**
 * The red-envelope page, opened from the floating task list when no home tab shows it: the rain,
 * in the container page that the rain runs in.
 */
class RedEnvelopesActivity : BaseReplaceFragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        intent.putExtras(newIntent(RedEnvelopRainFallingFragment(), this))
        super.onCreate(savedInstanceState)
    }
}
