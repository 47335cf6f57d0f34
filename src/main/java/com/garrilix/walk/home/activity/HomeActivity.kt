package com.garrilix.walk.home.activity

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garrilix.walk.R
import unnamed.AppConfigHolder

/**
 * The home page: a bottom bar of the tabs that the config lists, each showing its screen.
 */
class HomeActivity : AppCompatActivity() {

    private lateinit var tabs: List<AppConfigHolder.Tab>
    private lateinit var tabBar: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        tabBar = findViewById(R.id.home_tab_bar)
        tabs = AppConfigHolder.config?.tab_list?.takeIf { it.isNotEmpty() } ?: HomeTabs.defaults()
        tabs.forEachIndexed { index, tab ->
            val view = TextView(this)
            view.text = tab.name
            view.gravity = Gravity.CENTER
            view.setOnClickListener { selectTab(index) }
            tabBar.addView(view, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
        selectTab(if (savedInstanceState == null) 0 else currentTab.coerceIn(0, tabs.size - 1))
    }

    /** Shows the tab at [index]; each tab's screen is made once and kept while hidden. */
    fun selectTab(index: Int) {
        currentTab = index
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        tabs.forEachIndexed { i, tab ->
            val tag = "tab_" + tab.id
            val shown = fm.findFragmentByTag(tag)
            if (i == index) {
                if (shown == null) {
                    HomeTabs.fragmentFor(tab.id)?.let { transaction.add(R.id.home_container, it, tag) }
                } else {
                    transaction.show(shown)
                }
            } else if (shown != null) {
                transaction.hide(shown)
            }
            (tabBar.getChildAt(i) as TextView).setTextColor(ContextCompat.getColor(this,
                if (i == index) R.color.tab_text_selected else R.color.tab_text_normal))
        }
        transaction.commitNowAllowingStateLoss()
    }

    /** Shows the tab whose name or id is [nameOrId]; false when there is none. */
    fun selectTab(nameOrId: String): Boolean {
        val index = tabs.indexOfFirst { it.name == nameOrId || it.id.toString() == nameOrId }
        if (index < 0) return false
        selectTab(index)
        return true
    }

    companion object {
        /** The tab shown last. */
        @JvmField
        var currentTab = 0

        /** 0 while the step home page may load again on resume; its loads set and clear it. */
        @JvmField
        var pendingLoadState = 0
    }
}
