/*
 * Hosts the news feed inside a FrameLayout built here, and ties the activity's WalkHomePresenter
 * to this tab's lifecycle. onCreateView makes the container and adds the feed fragment once.
 * onViewCreated gets the presenter, passes it the saved state, sets this fragment as its reward
 * callback and registers on EventBus. onPause and onResume track whether the user left the page,
 * and onDestroyView undoes the registration and releases the presenter. The claimed gold comes
 * back through onReward as a toast.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.garrilix.common.event.DoubleGoldEvent
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.walk.home.presenter.WalkHomePresenter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.RewardCallback2

/**
 * The news tab with WalkHomePresenter's floating reward bubble: each return to the tab from a
 * video or an article fills a step of the bubble's ring; the full ring's reward is claimed plain,
 * or doubled after the rewarded video.
 */
class NewsRewardFragment : Fragment(), RewardCallback2 {

    /**
     * Null before onViewCreated and after onDestroyView, so every use is a safe call.
     */
    private var presenter: WalkHomePresenter? = null
    /**
     * Set by each onPause and cleared by onResume, so resumeView runs only on a return after a
     * pause, never on the first resume.
     */
    private var leftPage = false
    /**
     * Saved in onSaveInstanceState so a recreated view can reuse the same container id.
     */
    private var containerId = View.NO_ID

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = FrameLayout(inflater.context)
        // On a fresh start the id is generated. After recreation the saved id is reused, so the
        // child fragment that the child FragmentManager restores finds its container by that id.
        layout.id = savedInstanceState?.getInt("news_container_id", View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        containerId = layout.id
        // On restore the child FragmentManager already recreates the feed, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(layout.id, NewsTab.create()).commitNow()
        }
        return layout
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onCreateView.
        outState.putInt("news_container_id", containerId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = WalkHomePresenter.getInstance(requireActivity()).also {
            it.saveState(savedInstanceState)
            it.setRewardCallback(this)
        }
        // Paired with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice.
        EventBus.getDefault().register(this)
    }

    override fun onResume() {
        super.onResume()
        // A hidden tab still gets onResume with its host, and onHiddenChanged shows the page when
        // the tab is shown again.
        if (isHidden) return
        presenter?.showPage(requireActivity())
        if (leftPage) presenter?.resumeView()
        leftPage = false
    }

    override fun onPause() {
        super.onPause()
        leftPage = true
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding calls the presenter's onPageShown; showing the tab again calls showPage, as
        // onResume does.
        if (hidden) presenter?.onPageShown() else presenter?.showPage(requireActivity())
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before release stops a late DoubleGoldEvent from reaching a released
        // presenter.
        EventBus.getDefault().unregister(this)
        presenter?.release()
        presenter = null
    }

    /** The rewarded video of the bubble's "double" button was watched. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDoubleGoldEvent(event: DoubleGoldEvent) {
        // Events for other positions, and failed videos, are ignored; true asks for the doubled
        // claim.
        if (event.position == RewardEvent.REWARD_TYPE && event.isSuccess) presenter?.submitReward(true)
    }

    override fun onReward(gold: String?) {
        // The gold text is inserted as given, without formatting.
        ToastUtils.show("+${gold}金币")
    }
}
