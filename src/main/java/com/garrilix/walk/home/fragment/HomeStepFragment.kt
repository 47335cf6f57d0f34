/*
 * Stacks a battery card above HomeNetSpeedPresenter's header view, which takes all the remaining
 * height. The card follows the battery broadcast while the fragment is started. Each claim paths
 * back through onGoldReceived, which stores the new balance, posts GoldUpdateEvent and reloads the
 * page with loadPageData(2). The presenter and the EventBus subscription live from onCreateView to
 * onDestroyView.
 */
package com.garrilix.walk.home.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.RefreshHomeEvent
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.utils.ToastUtils
import com.garrilix.common.event.RewardEvent
import com.garrilix.walk.dialog.HomeFloatDialogFragment
import com.garrilix.walk.home.model.TaskCompleteModel
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter
import com.garrilix.walk.home.view.BatteryView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppConfig
import unnamed.HomeCallback
import unnamed.PreferenceStore
import unnamed.RewardCallback

/**
 * The step tasks' page (the old home step page): hosts HomeNetSpeedPresenter's list (the step
 * header with its task slots, then the tasks) under the battery card, which follows the battery
 * broadcast, and shows the gold that its rewards bring.
 */
class HomeStepFragment : Fragment(), HomeCallback, RewardCallback {

    /**
     * Null before onCreateView and after onDestroyView, so late callbacks do nothing.
     */
    private var presenter: HomeNetSpeedPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val stepPresenter = HomeNetSpeedPresenter(requireActivity(), this, this)
        presenter = stepPresenter
        // Passed the saved state before the view is built from the presenter.
        stepPresenter.onSaveInstanceState(savedInstanceState)
        EventBus.getDefault().register(this)
        val card = BatteryView(inflater.context, null)
        batteryView = card
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(card)
            // Width -1 is MATCH_PARENT; with height 0 and weight 1, the header fills whatever the
            // card leaves.
            addView(stepPresenter.headerView, LinearLayout.LayoutParams(-1, 0, 1f))
        }
    }

    private var batteryView: BatteryView? = null

    /**
     * Updates the card only while batteryView is set; a broadcast arriving with no card does
     * nothing.
     */
    private val batteryReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A broadcast without the status extra passes 0.
            batteryView?.updateBatteryUI(intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0))
        }
    }

    override fun onStart() {
        super.onStart()
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current state at once; the
        // receiver is unregistered in onStop.
        requireContext().registerReceiver(batteryReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
    }

    override fun onStop() {
        super.onStop()
        requireContext().unregisterReceiver(batteryReceiver)
    }

    override fun onResume() {
        super.onResume()
        presenter?.resumeView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unsubscribes first, then stops and destroys the presenter; clearing the field makes
        // later calls no-ops.
        EventBus.getDefault().unregister(this)
        presenter?.onStop()
        presenter?.onDestroy()
        presenter = null
    }

    override fun onFloatingClick() {
        HomeFloatDialogFragment.newInstance().showDialog(childFragmentManager)
    }

    override fun showGoldReward(gold: String?, isSign: Boolean) {
        ToastUtils.show("+${gold}金币")
    }

    /** A daily task row of this page: claimed here; the gold reloads the page (its cooldown). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onYunDongEvent(event: YunDongEvent) {
        // Only the task rows from the default source are claimed here; the home tab claims the
        // sourceType ones, so each page claims only its own rows.
        if (event.position == YunDongEvent.POSITION_TASK && event.source == RewardEvent.defaultType) {
            // The answer comes back through this fragment's RewardCallback methods.
            TaskCompleteModel(this).completeTask(AppConfig.getInstance().userId, event.taskId)
        }
    }

    /** The home pages are to show new values (the step gold, paid through the home tab). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshHomeEvent(event: RefreshHomeEvent) {
        if (event.position == RefreshHomeEvent.POSITION_HOME_MAIN) presenter?.loadPageData(2)
    }

    /** A header slot: claimed like the home tab's slots. */
    override fun onHeaderTask(bean: MainHeaderTaskBean?) {
        // Reposted as a POSITION_RED event, which the home tab's onYunDongEvent handles while it
        // is subscribed; a null bean or task_id posts nothing.
        bean?.task_id?.let { EventBus.getDefault().post(YunDongEvent(it, false, YunDongEvent.POSITION_RED)) }
    }

    override fun onHeaderClick() {
        presenter?.loadPageData(2)
    }

    override fun showGold(gold: String?) {
        ToastUtils.show("+${gold}金币")
    }

    override fun onVisible() {
        presenter?.loadPageData(2)
    }

    override fun onToolClick() {
    }

    override fun onGoldReceived(goldBean: GoldBean?, msg: String?) {
        // A null bean is ignored; otherwise the stored gold is replaced by user_gold, and
        // GoldUpdateEvent tells other views to reread it.
        goldBean ?: return
        PreferenceStore.putString("KEY_USER_GOLD", goldBean.user_gold.toString())
        EventBus.getDefault().post(GoldUpdateEvent())
        showGold(goldBean.gold.toString())
        presenter?.loadPageData(2)
    }

    override fun onError(errMsg: String?) {
        // Null or empty messages are not shown.
        if (!errMsg.isNullOrEmpty()) ToastUtils.show(errMsg)
    }
}
