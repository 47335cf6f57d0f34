package com.garrilix.mvvm.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The container that most screens are opened in: it shows the one fragment named in its intent.
 */
open class BaseReplaceFragmentActivity : AppCompatActivity() {

    /** Posted on back while the fragment has asked to handle leaving ([setNavVisible]). */
    val exitLiveData = MutableLiveData<Boolean>()

    /** Posted as the page finishes, so that the fragment can settle what it was showing. */
    val cashGoldFinishedLiveData = MutableLiveData<Boolean>()

    private val closeLiveData = MutableLiveData<Boolean>()

    private var navVisible = false

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        containerId = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
            ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        container.id = containerId
        setContentView(container)
        if (savedInstanceState == null) {
            val name = intent.getStringExtra(EXTRA_FRAGMENT) ?: run { finish(); return }
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
            fragment.arguments = intent.getBundleExtra(EXTRA_ARGS)
            supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    /** Whether leaving may just finish this page: false when nothing of the app lies below it. */
    fun canExit(): Boolean = !isTaskRoot

    /** While true, back is handed to the fragment through [exitLiveData]. */
    fun setNavVisible(visible: Boolean) {
        navVisible = visible
    }

    /** Posted once as the page closes. */
    fun closeData(): LiveData<Boolean> = closeLiveData

    override fun onBackPressed() {
        if (navVisible) {
            exitLiveData.value = true
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        if (!isFinishing) {
            closeLiveData.value = true
            cashGoldFinishedLiveData.value = true
        }
        super.finish()
    }

    companion object {
        private const val EXTRA_FRAGMENT = "fragment"
        private const val EXTRA_ARGS = "args"
        private const val KEY_CONTAINER_ID = "BaseReplaceFragmentActivity.containerId"

        @JvmStatic
        fun newIntent(fragment: Fragment, context: Context?): Intent =
            Intent(context, BaseReplaceFragmentActivity::class.java)
                .putExtra(EXTRA_FRAGMENT, fragment.javaClass.name)
                .putExtra(EXTRA_ARGS, fragment.arguments)

        /** Opens [fragment] in a new container page. */
        @JvmStatic
        fun start(fragment: Fragment, activity: Activity?) {
            activity ?: return
            activity.startActivity(newIntent(fragment, activity))
        }
    }
}
