/*
 * Builds its view from HomeMePresenter, which gets this fragment as both listener and callback,
 * and forwards the lifecycle calls to it. A showing of the page is reported once on resume while
 * visible, or when an unhidden switch makes it visible. Gold that a report pays replaces the
 * stored balance and posts GoldUpdateEvent.
 */
package com.garrilix.walk.home.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.walk.home.activity.AtmWithDrawActivity
import com.garrilix.walk.home.activity.WallpaperListActivity
import com.garrilix.walk.home.presenter.HomeMePresenter
import org.greenrobot.eventbus.EventBus
import unnamed.MineCallback
import unnamed.MineListener
import unnamed.PreferenceStore
import unnamed.RewardCallback

/**
 * The "Me" tab: hosts HomeMePresenter's list; a row opens its page, and each showing of the page
 * is reported (gold that a report pays is shown).
 */
class MineFragment : Fragment(), MineListener, RewardCallback, MineCallback {

    /**
     * Set in onCreateView; every lifecycle forward is a no-op before that.
     */
    private var presenter: HomeMePresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mePresenter = HomeMePresenter(requireContext(), this, this, this)
        presenter = mePresenter
        // Data loads each time the view is created, before the view is returned.
        mePresenter.loadData()
        return mePresenter.view
    }

    override fun onStart() {
        super.onStart()
        presenter?.onStart()
    }

    override fun onResume() {
        super.onResume()
        presenter?.onResume()
        // A resume while the tab is hidden is not reported; onHiddenChanged reports it when it
        // shows.
        if (!isHidden) presenter?.reportPageEvent(PAGE_EVENT)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only a change to visible reports; hiding does not.
        if (!hidden) presenter?.reportPageEvent(PAGE_EVENT)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    override fun onStop() {
        super.onStop()
        presenter?.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The presenter adds its own state to the same bundle.
        presenter?.onSaveInstanceState(outState)
    }

    override fun onItemClick(type: String?) {
        // Any other type, or null, does nothing; "task" opens the step tasks' page inside
        // BaseReplaceFragmentActivity.
        when (type) {
            "withdraw" -> startActivity(Intent(requireContext(), AtmWithDrawActivity::class.java))
            "wallpaper" -> startActivity(Intent(requireContext(), WallpaperListActivity::class.java))
            "task" -> BaseReplaceFragmentActivity.start(HomeStepFragment(), activity)
        }
    }

    override fun onRefreshFinished() {
    }

    override fun onGoldReceived(goldBean: GoldBean?, msg: String?) {
        // A null bean or a gold of zero or less changes nothing and shows no toast.
        if (goldBean == null || goldBean.gold <= 0) return
        // The stored balance becomes user_gold as a string, so every reader sees the same value.
        PreferenceStore.putString("KEY_USER_GOLD", goldBean.user_gold.toString())
        EventBus.getDefault().post(GoldUpdateEvent())
        ToastUtils.show("+${goldBean.gold}金币")
    }

    override fun onError(errMsg: String?) {
    }

    companion object {
        /** The event that each showing of the page reports. */
        const val PAGE_EVENT = "mine_show"
    }
}
