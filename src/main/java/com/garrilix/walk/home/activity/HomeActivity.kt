package com.garrilix.walk.home.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.garrilix.common.bean.AppConfigBean
import com.garrilix.common.bean.walk.HomeViewPageEvent
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.event.GoldEvent
import com.garrilix.common.event.TabBarEvent
import com.garrilix.walk.R
import com.garrilix.walk.plays.activity.RedEnvelopesActivity
import com.garrilix.walk.utils.GoldToast
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.ApiResults
import unnamed.AppConfigHolder
import unnamed.HttpRequestManager
import unnamed.ResultCallback

/**
 * The home page: a bottom bar of the tabs that the config lists, each showing its screen. Its
 * pages ask it (by event) to show a tab, to point the user to the task tab, to show gold won, and
 * to read the config's switches again.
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
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeViewPageEvent(event: HomeViewPageEvent) {
        selectTab((if (event.page == HomeViewPageEvent.HOME_HBQ_PAGE) HomeTabs.ID_RED_ENVELOPE else HomeTabs.ID_HOME).toString())
    }

    /** Points the user to the step tasks' tab until it is opened. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabBarEvent(event: TabBarEvent) {
        val index = tabs.indexOfFirst { it.id == HomeTabs.ID_STEP }
        if (event.showGuideTask && index >= 0 && index != currentTab) {
            (tabBar.getChildAt(index) as TextView).text = getString(R.string.home_tab_task_guide, tabs[index].name)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldEvent(event: GoldEvent) {
        GoldToast.showToast(this, getString(R.string.home_gold_won, event.rewardMoney))
    }

    /** The config's switches are read again (a page was pulled to refresh). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTabConfigEvent(event: TabConfigEvent) {
        HttpRequestManager().requestHomeConfig(ResultCallback<Any?>({ answer ->
            AppConfigHolder.config = ApiResults.convert(answer, AppConfigHolder.Config::class.java) ?: AppConfigHolder.config
            AdSwitchConfig.config = ApiResults.convert(answer, AppConfigBean::class.java) ?: AdSwitchConfig.config
        }, {}))
    }

    /**
     * Shows the tab at [index]; each tab's screen is made once and kept while hidden. The
     * red-envelope tab has no screen here: it opens the red-envelope page over the current tab.
     */
    fun selectTab(index: Int) {
        if (tabs[index].id == HomeTabs.ID_RED_ENVELOPE) {
            startActivity(Intent(this, RedEnvelopesActivity::class.java))
            return
        }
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
            if (i == index) (tabBar.getChildAt(i) as TextView).text = tab.name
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
