/*
 * Hosts the withdrawal fragment as the activity's whole content.
 */
package com.garrilix.walk.home.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.walk.home.fragment.AtmWithDrawFragment

/** The withdrawal page: hosts [AtmWithDrawFragment] (route "/b_walk_feed/AtmWithDrawActivity"). */
class AtmWithDrawActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Adds the fragment only on first creation: after a recreation the fragment manager
        // restores the earlier fragment, and adding another would stack a second one.
        if (savedInstanceState == null) {
            // commitNow adds the fragment before onCreate returns.
            supportFragmentManager.beginTransaction().replace(android.R.id.content, AtmWithDrawFragment()).commitNow()
        }
    }
}
