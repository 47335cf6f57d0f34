package com.garrilix.answer.mvvm.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment

/** The idiom challenge's page: shows [AnswerQYFragment], which decides what back does. */
class AnswerQYActivity : AppCompatActivity() {

    private var fragment: AnswerQYFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = View.generateViewId()
        setContentView(container)
        fragment = supportFragmentManager.findFragmentByTag(TAG) as AnswerQYFragment?
        if (fragment == null) {
            fragment = AnswerQYFragment()
            supportFragmentManager.beginTransaction().replace(container.id, fragment!!, TAG).commitNow()
        }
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
    }
}
