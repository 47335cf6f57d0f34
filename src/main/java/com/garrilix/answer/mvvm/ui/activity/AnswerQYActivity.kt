/*
 * Hosts AnswerQYFragment in a FrameLayout built in code and hands back presses to it when it
 * accepts them. The container's generated id is saved and reused after recreation, and the
 * fragment is looked up by tag before a new one is made, so a restored fragment is not duplicated.
 */
package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment

/** The idiom challenge's page: shows [AnswerQYFragment], which decides what back does. */
class AnswerQYActivity : AppCompatActivity() {

    private var fragment: AnswerQYFragment? = null

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        // A restored fragment is reattached to the container id it was added with, so the saved id
        // must be reused; a fresh id would leave no view for it.
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        container.id = containerId
        setContentView(container)
        fragment = supportFragmentManager.findFragmentByTag(TAG) as AnswerQYFragment?
        if (fragment == null) {
            fragment = AnswerQYFragment()
            supportFragmentManager.beginTransaction().replace(container.id, fragment!!, TAG).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onBackPressed() {
        val page = fragment
        if (page != null && page.canGoBackNow()) {
            page.onBackClick()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        private const val TAG = "AnswerQYFragment"
        private const val KEY_CONTAINER_ID = "AnswerQYActivity.containerId"
    }
}
