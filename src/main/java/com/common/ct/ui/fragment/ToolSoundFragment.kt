/*
 * Shows a pager of online sound tabs and speaks a stored voice prompt when certain battery events
 * arrive. `initData` asks `ToolSoundViewModel` to load the indicator list. The observer from
 * `createObserver` then rebuilds the tab fragments and titles and binds them to the pager and
 * indicator. `initView` prepares the shared `SoundPlayer` and registers with `EventBus`, and
 * `onDestroy` unregisters. Battery statuses 4, 5 and 2 each read one preference key and, if it
 * holds text, speak and play it and then post `ResetMusicEvent`.
 */
package com.common.ct.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.common.ct.bean.ResetMusicEvent
import com.common.ct.bean.SoundIndicator
import com.common.ct.databinding.FragmentToolSoundBinding
import com.common.ct.viewmodel.ToolSoundViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.initMagicIndicator
import com.garrilix.mvvm.ext.initViewPager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.PreferenceStore
import unnamed.SoundPlayer
import unnamed.StatusBarUtils

class ToolSoundFragment : BaseDbFragment<ToolSoundViewModel, FragmentToolSoundBinding>() {
    private val fragments = ArrayList<Fragment>()
    private val titles = ArrayList<String>()
    private val player by lazy { SoundPlayer.getInstance() }

    /**
     * Both lists are cleared first, so a repeated emission replaces the tabs instead of appending
     * to them. Each tab adds one fragment and one title, which keeps the two lists index-aligned.
     * An empty list leaves the pager with no pages.
     */
    private fun initTabs(tabs: List<SoundIndicator.Tap>) {
        fragments.clear()
        titles.clear()
        tabs.forEach {
            fragments.add(ToolOnlineSoundFragment.newInstance(it.type, it.id))
            titles.add(it.name)
        }
        val viewPager = mDatabind.vpNews
        viewPager.initViewPager(this, fragments)
        val magicIndicator = mDatabind.magicIndicator
        magicIndicator.initMagicIndicator(mDatabind.vpNews, titles, true, 1)

    }

    override fun createObserver() {
        super.createObserver()
        mViewModel.getIndicatorLiveData().observe(viewLifecycleOwner) {
            // A null indicator or a null `tapList` becomes an empty list, so the tabs are cleared
            // rather than the observer failing.
            val tabs = it?.tapList ?: emptyList()
            initTabs(tabs)
        }
    }

    override fun initData() {
        super.initData()
        mViewModel.loadIndicatorList()
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtils.setTransparent(mActivity)
        StatusBarUtils.setLightMode(mActivity)
        player.setup(requireContext().applicationContext)

        // `initView` can run again when the view is recreated while the fragment stays registered,
        // and `EventBus` throws when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this@ToolSoundFragment)) {
            EventBus.getDefault().register(this@ToolSoundFragment)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(event: BatteryChangeEvent?) {
        if (event != null) {
            // Any other status is ignored entirely and does not stop the player.
            if (event.status == 4
                || event.status == 5
                || event.status == 2) {
                // Playback stops before the lookup, so it stays stopped even when the chosen key
                // holds no text.
                player.stop()

                val voice = when (event.status) {
                    4 -> {
                        PreferenceStore.getString("BATTERY_CHARGING_CONNECT_VOICE")
                    }
                    5 -> {
                        PreferenceStore.getString("BATTERY_CHARGING_DISCONNECT_VOICE")
                    }
                    2 -> {
                        PreferenceStore.getString("BATTERY_CHARGING_FULL_VOICE")
                    }
                    else -> ""
                }

                // With a null or empty preference, nothing is spoken and `ResetMusicEvent` is not
                // posted.
                if (!TextUtils.isEmpty(voice)) {
                    player.speak(voice)
                    player.play()

                    EventBus.getDefault().post(ResetMusicEvent())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Registration pairs with `initView` but ends only here, so events are still handled while
        // the view is destroyed but the fragment instance remains.
        EventBus.getDefault().unregister(this)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
