/*
 * Drives the home step page: it inflates a pull-to-refresh list, asks the presenter to load page
 * data, and renders the result through a multi-type adapter whose first row is the user-info
 * header. Presenter results arrive through showUserInfo or showLoadError. showUserInfo copies the
 * list into the shared items buffer, starts the floating widgets and up to three repeating
 * countdowns, then runs the guide or withdraw check. Timer ticks and EventBus handlers change
 * items in place and refresh rows by index, so row 0 must stay the header. onCreateView must run
 * first, and onDestroyView unregisters events and cancels the timers.
 */
package com.garrilix.walk.home.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garrilix.cddn.signin.SignInHelper
import com.garrilix.common.network.ApiRequestHelper
import unnamed.ResultCallback
import com.garrilix.common.bean.walk.SignInDataHomeBean
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.garrilix.common.app.AppContext
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.ATMTaskInfo
import com.garrilix.common.bean.walk.FlowRewardBean
import com.garrilix.common.bean.walk.GoldUpdateEvent
import com.garrilix.common.bean.walk.HomeGuideEvent
import com.garrilix.common.bean.walk.HomeImageTask
import com.garrilix.common.bean.walk.HomeLotteryTask
import com.garrilix.common.bean.walk.HomeMeDivider
import com.garrilix.common.bean.walk.HomeShowListTitleEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.HomeSingleImageTask
import com.garrilix.common.bean.walk.HomeTask
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle
import com.garrilix.common.bean.walk.HomeToolImageTask
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeDoubleTask
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.NewHomeSingleTask
import com.garrilix.common.bean.walk.SignRewardBean
import com.garrilix.common.bean.walk.TabConfigEvent
import com.garrilix.common.bean.walk.VideoTaskInfo
import com.garrilix.common.event.RewardEvent
import com.garrilix.common.event.RtaTargetEvent
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.widget.PullRefreshLayout
import com.garrilix.common.widget.XLinearLayoutManager
import com.garrilix.walk.R
import com.garrilix.walk.dialog.NewWithdrawSuccessDialog
import com.garrilix.walk.dialog.TargetWithdrawDialog
import com.garrilix.walk.guide.GuideHomeHelper
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.HomeActivity
import com.garrilix.walk.home.presenter.HomeStepPresenter
import com.garrilix.walk.home.view.binder.ATMTaskViewBinder
import com.garrilix.walk.home.view.binder.DoubleTaskViewBinder
import com.garrilix.walk.home.view.binder.ImageTaskViewBinder
import com.garrilix.walk.home.view.binder.LotteryViewBinder
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import com.garrilix.walk.home.view.binder.MeDividerViewBinder
import com.garrilix.walk.home.view.binder.SingleImageViewBinder
import com.garrilix.walk.home.view.binder.SingleTaskViewBinder
import com.garrilix.walk.home.view.binder.TaskCategoryViewBinder
import com.garrilix.walk.home.view.binder.TaskItemViewBinder
import com.garrilix.walk.home.view.binder.ToolImageViewBinder
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.GoldFormatter
import com.garrilix.walk.utils.IntervalTimer
import com.garrilix.walk.widget.FloatingWidget
import me.drakeet.multitype.MultiTypeAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdSwitchConfig
import unnamed.HomeStepListener
import unnamed.Logger2
import unnamed.PreferenceStore
import unnamed.RewardCallback
import unnamed.TaskClickListener
import unnamed.setSingleClickListener

/**
 * Wraps the page's views and forwards user actions to the presenter or the listener; it also
 * serves as the touch, pull-to-refresh, task-click and reward callback for its own views and
 * binders.
 */
class NewHomeStepView(
    private val activity: Activity,
    private val presenter: HomeStepPresenter,
    private val listener: HomeStepListener
) : View.OnTouchListener,
    PullRefreshLayout.OnRefreshListener, TaskClickListener, RewardCallback {

    private val tag = "HomeStepView"
    private var recyclerView: RecyclerView? = null
    private var refreshLayout: PullRefreshLayout? = null
    private var emptyView: TextView? = null
    private var loadingBar: ProgressBar? = null
    private var layoutManager: XLinearLayoutManager? = null
    private var floatingWidget: FloatingWidget? = null
    private var thousandsWidget: FloatingWidget? = null
    private var animationLayout: LinearLayout? = null
    /**
     * Built in initView, so every adapter?. call before onCreateView does nothing.
     */
    private var adapter: MultiTypeAdapter? = null
    private var errorShown = false
    /**
     * Backing list handed to the adapter in showUserInfo. The timer blocks read and decrement
     * entries here and notify by index, so it must stay the same list the adapter shows.
     */
    private val items: MutableList<Any?> = mutableListOf()

    private var rootLayout: RelativeLayout? = null
    /**
     * Holds list[0] from the last successful showUserInfo; updateGuideState, onTouch and
     * updateTaskBeans change its data and then refresh row 0.
     */
    private var userInfo: NewHomeMainUserInfo? = null

    /**
     * Each timer ticks over items and is cancelled only in onDestroyView.
     */
    private var videoTimer = IntervalTimer()

    private var taskTimer = IntervalTimer()

    private var redPacketTimer = IntervalTimer()

    private fun hideLoading() {
        loadingBar?.visibility = View.GONE
    }

    /**
     * Sets showGuideLmk true only when no main guide is showing and no home guide is pending. Then
     * only the header row is redrawn.
     */
    private fun updateGuideState() {
        GuideHomeHelper.getInstance(activity).onHomeShown()
        Logger2.i(
            tag,
            "GuideMainUtils.isGuideShowing()==" + GuideMainUtils.isGuideShowing() + ",GuideHomeHelper.isNeedShowHomeGuide()==" + GuideHomeHelper.shouldShowGuide()
        )
        userInfo?.data?.showGuideLmk =
            !(GuideMainUtils.isGuideShowing() || GuideHomeHelper.shouldShowGuide())
        adapter?.notifyItemChanged(0)
    }

    private fun isActivityDestroyed(): Boolean {
        return activity.isFinishing || activity.isDestroyed
    }

    /**
     * Binder registration must finish before the adapter is attached to the RecyclerView below, so
     * every item type in later lists has a binder.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        adapter = MultiTypeAdapter().apply {
            register(
                NewHomeMainUserInfo::class.java, MainChargeItemViewBinder(
                    activity,
                    presenter,
                    this@NewHomeStepView
                )
            )
            register(HomeSingleImageTask::class.java, SingleImageViewBinder())
            register(NewHomeSingleTask::class.java, SingleTaskViewBinder())
            // With a plain Activity, no binder is registered for NewHomeDoubleTask.
            if (activity is FragmentActivity) {
                register(NewHomeDoubleTask::class.java, DoubleTaskViewBinder(activity))
            }
            register(HomeLotteryTask::class.java, LotteryViewBinder())
            register(HomeImageTask::class.java, ImageTaskViewBinder())
            register(HomeToolImageTask::class.java, ToolImageViewBinder { onToolImageClick() })
            register(HomeMeDivider::class.java, MeDividerViewBinder())
            register(HomeTaskCategoryTitle::class.java, TaskCategoryViewBinder())
            register(VideoTaskInfo::class.java, VideoTaskViewBinder())
            register(ATMTaskInfo::class.java, ATMTaskViewBinder())
            register(
                HomeTask.DataBean.ListBean::class.java, TaskItemViewBinder(
                    RewardEvent.sourceType, 0
                )
            )
        }

        // The !! calls require onCreateView to have inflated rootLayout before this method runs.
        recyclerView = rootLayout!!.findViewById(R.id.recycler_view)
        emptyView = rootLayout!!.findViewById(R.id.empty_view)
        loadingBar = rootLayout!!.findViewById(R.id.loading_bar)
        refreshLayout = rootLayout!!.findViewById(R.id.pull_refresh_layout)
        animationLayout = rootLayout!!.findViewById(R.id.animationLay)

        layoutManager = XLinearLayoutManager(activity)
        layoutManager!!.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        // Without an item animator, the once-per-tick notifyItemChanged calls redraw rows with no
        // change animation.
        recyclerView?.itemAnimator = null
        recyclerView?.adapter = adapter
        // Touches on the list go to onTouch, which hides the header guide flag.
        recyclerView?.setOnTouchListener(this)
        emptyView?.setOnClickListener { onEmptyViewClick(it) }
        refreshLayout?.setOnRefreshListener(this)
        floatingWidget = rootLayout!!.findViewById(R.id.floatingWidget)
        floatingWidget?.setOnClickListener { onThousandsClick(it) }
        animationLayout?.setOnClickListener { openCashRedEnvelope(it) }
        thousandsWidget = rootLayout?.findViewById(R.id.fw_thousands_yuan_pass)
        thousandsWidget?.setSingleClickListener { listener.onFloatingWidgetClick() }
    }

    private fun stopVideoTimer() {
        videoTimer.cancel()
    }

    private fun showEmptyView() {
        emptyView?.visibility = View.VISIBLE
    }

    private fun hideEmptyView() {
        emptyView?.visibility = View.GONE
    }

    private fun stopRedPacketTimer() {
        redPacketTimer.cancel()
    }

    private fun stopTaskTimer() {
        taskTimer.cancel()
    }

    /**
     * Runs 800 after showUserInfo has queued it on the root view; it reinitialises, loads,
     * attaches and starts the widget on each call.
     */
    private fun loadThousandsIcon(thousandsUrl: String?) {
        thousandsWidget?.let { widget ->
            widget.init()
            // If the URL fails to load, the bundled mipmap is shown instead.
            Glide.with(AppContext.context).load(thousandsUrl).error(R.mipmap.home_float_thousands_pass).into(widget)
            widget.attach(activity)
            widget.setEdgeOffset(8)
            widget.start()
        }
    }

    /**
     * On each tick, every VideoTaskInfo with remain_time above 0 loses one unit and has its row
     * refreshed; for example 2 becomes 1, then 0, and then the row stays still.
     */
    private fun startVideoCountdown() {
        videoTimer.start(0L, 1100L) {
            adapter?.let { listAdapter ->
                if (items.isNotEmpty()) {
                    for (i in items.indices) {
                        if (items[i] is VideoTaskInfo) {
                            val taskInfo = items[i] as VideoTaskInfo
                            // A video task without data is skipped rather than stopping the loop.
                            if (taskInfo.data == null) continue
                            val remainTime = taskInfo.data.remain_time
                            if (remainTime > 0) {
                                taskInfo.data.remain_time = remainTime - 1
                                listAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Decrements each header task's times, and the header's yundong_red_time, but only while a
     * value is above 1. For example 3 becomes 2, then 1, and it stays at 1. Row i is redrawn once
     * a value has changed.
     */
    private fun startRedPacketCountdown() {
        redPacketTimer.start(0L, 1100L) {
            adapter?.let { currentAdapter ->
                if (items.isNotEmpty()) {
                    // Declared outside the item loop, so one change makes every later header match
                    // refresh as well.
                    var hasChanged = false
                    for (i in items.indices) {
                        if (items[i] is NewHomeMainUserInfo) {
                            val userInfo = items[i] as NewHomeMainUserInfo
                            userInfo.taskBeanList?.let { taskBeans ->
                                for (j in taskBeans.indices) {
                                    val time = taskBeans[j]?.times
                                    if (time != null && time > 1) {
                                        taskBeans[j]?.let { taskBean ->
                                            taskBean.times = time - 1
                                            hasChanged = true
                                        }
                                    }
                                }
                            }
                            // The ?: 0 turns missing data into 0, so a null data or null field is
                            // never decremented.
                            if ((userInfo.data?.yundong_red_time ?: 0) > 1) {
                                var yundong_red_time = userInfo.data?.yundong_red_time ?: 0
                                if (yundong_red_time > 1) {
                                    yundong_red_time -= 1
                                    userInfo.data?.yundong_red_time = yundong_red_time
                                    hasChanged = true
                                }
                            }
                            if (hasChanged) {
                                currentAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Resets the binder's shared cashRedPosition to -1 before each full load.
     */
    private fun loadInitialData() {
        MainChargeItemViewBinder.cashRedPosition = -1
        presenter.loadPageData()
    }

    /**
     * Runs its body only while presenter.rewardAll is false, and sets it true first. Later calls
     * do nothing until something else clears the flag.
     */
    private fun checkWithdrawState() {
        if (!presenter.rewardAll) {
            presenter.rewardAll = true
            // The guide is updated right away when isRta_is_tx is true or isZfb_rta_switch is
            // false. Otherwise the work is deferred to the presenter countdown.
            if (AdSwitchConfig.config.isRta_is_tx || !AdSwitchConfig.config.isZfb_rta_switch) {
                updateGuideState()
            } else {
                // currentIndex 1 marks the pending state that showRtaTargetDialog and
                // onWithdrawStateCheck consume and reset to -1.
                presenter.currentIndex = 1
                presenter.startCountDown()
            }
        }
    }

    private fun onThousandsClick(view: View) {
        listener.onThousandsClick()
    }

    private fun openCashRedEnvelope(view: View) {
        val intent = Intent(activity, CashRedEnvelopeActivity::class.java)
        activity.startActivity(intent)
    }

    private fun startTaskCountdown() {
        taskTimer.start(0L, 1100L) {
            adapter?.let { listAdapter ->
                if (items.isNotEmpty()) {
                    for (i in items.indices) {
                        if (items[i] is HomeTask.DataBean.ListBean) {
                            val listTask = items[i] as HomeTask.DataBean.ListBean
                            val countdown = listTask.countdown
                            if (countdown > 0) {
                                listTask.countdown = countdown - 1
                                listAdapter.notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onToolImageClick() {
        notifyToolClick()
    }

    private fun onEmptyViewClick(view: View) {
        if (ClickUtils.canClick()) {
            onAutoRefresh()
        }
    }

    private fun notifyToolClick() {
        listener.onToolClick()
    }

    private fun onRtaTargetDelayed() {
        checkWithdrawState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEvent(obj: HomeGuideEvent?) {
        if (obj == null) return
        // Only position 10000 triggers a scroll; other positions are ignored.
        if (obj.position == 10000) {
            val nestedView = rootLayout?.findViewById<NestedScrollView>(R.id.nested_view)
            nestedView?.scrollTo(0, 0)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // The first touch after the guide flag was set clears it and redraws the header. Later
        // touches find the flag false and do nothing.
        userInfo?.data?.let { data ->
            if (data.isShowGuideLmk) {
                data.isShowGuideLmk = false
                adapter?.notifyItemChanged(0)
            }
        }
        // Returning false leaves the event unconsumed, so the RecyclerView still scrolls.
        return false
    }

    override fun onRefresh() {
        // Pull-to-refresh first posts a TabConfigEvent and then reloads. Unlike onAutoRefresh, it
        // leaves cashRedPosition as it is.
        EventBus.getDefault().post(TabConfigEvent())
        Logger2.d(tag, "loadPageData--onRefresh")
        presenter.loadPageData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowRtaTargetEvent(obj: RtaTargetEvent?) {
        // isShow == true also treats a null isShow as false.
        if (obj != null && obj.isShow == true) {
            // The delayed check runs 400 later on the root view's handler. If rootLayout is null,
            // nothing is posted.
            getRootView()?.postDelayed({ onRtaTargetDelayed() }, 400)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoldUpdateEvent(event: GoldUpdateEvent?) {
        if (event != null && items.isNotEmpty()) {
            // Acts only when row 0 is the header. The new gold comes from the stored KEY_USER_GOLD
            // string, which defaults to "0" when absent.
            val firstItem = items[0]
            if (firstItem is NewHomeMainUserInfo) {
                val data = firstItem.data
                //更新data.gold数据
                data?.gold = GoldFormatter.parseGold(
                    PreferenceStore.getString("KEY_USER_GOLD", "0")
                )
                adapter?.notifyItemChanged(0)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showUserInfo(list: List<Any?>?) {
        Logger2.d(tag, "showUserInfo----")
        hideLoading()
        errorShown = false
        refreshLayout?.setRefreshing(false)
        adapter?.let { currentAdapter ->
            if (list.isNullOrEmpty()) {
                if (currentAdapter.items.isEmpty()) {
                    this.showEmptyView()
                }
                return
            } else {
                // A result whose first item is not the header shows the empty view and leaves only
                // this let block, so the install check below still runs. The null-data case below
                // returns from the whole method instead.
                if (list[0] is NewHomeMainUserInfo) {
                    this.userInfo = list[0] as NewHomeMainUserInfo
                } else {
                    this.showEmptyView()
                    return@let
                }
            }
            // userInfo was just set from list[0], so the !! holds here.
            val data = userInfo!!.data
            if (data == null) {
                this.showEmptyView()
                return
            }
            // Widget work is skipped while the activity is finishing or destroyed, so Glide is
            // never given a dead activity.
            floatingWidget?.let { widget ->
                if (!isActivityDestroyed()) {
                    val floatUrl = data.pfhb_icon
                    Logger2.d(tag, "floatUrl = $floatUrl")
                    // An empty pfhb_icon stops the widget. Otherwise it is reloaded and restarted
                    // on every result.
                    if (!TextUtils.isEmpty(floatUrl)) {
                        widget.init()
                        Glide.with(AppContext.context).load(floatUrl).error(R.mipmap.home_icon_piao).into(widget)
                        widget.attach(activity)
                        widget.setEdgeOffset(8)
                        widget.start()
                        Logger2.d(tag, "floatingWidget start ")
                    } else {
                        widget.stop()
                        Logger2.d(tag, "floatingWidget stop ")
                    }
                }
            }

            thousandsWidget?.let { widget ->
                if (!isActivityDestroyed()) {
                    val cgpfrkIcon = data.cgpfrk_icon
                    if (TextUtils.isEmpty(cgpfrkIcon)) {
                        widget.stop()
                    } else {
                        // The load is delayed 800 on rootLayout; loadThousandsIcon is the method
                        // that calls init and start.
                        rootLayout?.postDelayed({ loadThousandsIcon(cgpfrkIcon) }, 800)
                    }
                }
            }

            // only the first video task decides whether the countdown starts
            for (i in 1 until list.size) {
                // Index 0 is the header, so scanning starts at 1. Only the first VideoTaskInfo
                // counts: with remain_time 5 the video timer starts, with 0 it does not, and later
                // video tasks are never checked.
                if (list[i] is VideoTaskInfo) {
                    val videoTaskInfo = list[i] as VideoTaskInfo
                    if (videoTaskInfo.data != null) {
                        if (videoTaskInfo.data.remain_time > 0) {
                            startVideoCountdown()
                        }
                    }
                    break
                }
            }

            // hasShowDaily becomes true on the first ListBean. The loop stops at the first
            // ListBean with countdown above 1 and starts the task timer; ListBeans after it still
            // tick once the timer runs.
            var hasShowDaily = false
            var i = 1
            while (i < list.size) {
                if (list[i] is HomeTask.DataBean.ListBean) {
                    val taskBean = list[i] as HomeTask.DataBean.ListBean
                    hasShowDaily = true
                    // The start condition is countdown above 1, but once running the timer
                    // decrements any countdown above 0. For example 2 goes to 1, then 0.
                    if (taskBean.countdown > 1) {
                        this.startTaskCountdown()
                        break
                    }
                }
                i++
            }

            // Tells subscribers whether any daily task row exists in this result.
            EventBus.getDefault().post(HomeShowListTitleEvent(hasShowDaily))
            // isBaiyuan_guide alone decides whether the cash red envelope entry is visible.
            animationLayout?.let { layout ->
                if (!data.isBaiyuan_guide) {
                    layout.visibility = View.GONE
                } else {
                    layout.visibility = View.VISIBLE
                }
            }

            this.hideEmptyView()
            // items is cleared and refilled rather than replaced, so the timer blocks keep working
            // on the same list the adapter holds.
            items.clear()
            items.addAll(list)
            currentAdapter.items = items
            currentAdapter.notifyDataSetChanged()

            //若当前已获得红包时间大于1，则需要启动定时器
            if ((userInfo?.data?.yundong_red_time ?: 0) > 1) {
                // Starts only when yundong_red_time is above 1, which matches the timer's floor of
                // 1.
                this.startRedPacketCountdown()
            }
        }
        // Runs after every non-empty result: if the named package is installed, the RTA flag is
        // marked shown and the withdraw check runs. Otherwise only the guide state is updated.
        if (AppInstallUtils.isInstalled("com.eg.android.AlipayGphone")) {
            GuideHomeHelper.setRtaShown(true)
            checkWithdrawState()
        } else {
            updateGuideState()
        }
    }

    /**
     * Called when loading fails. It records the error, stops the refresh spinner and sets
     * HomeActivity.currentTab back to 0.
     */
    fun showLoadError(message: String?) {
        Logger2.i(tag, message)
        errorShown = true
        hideLoading()
        HomeActivity.currentTab = 0
        refreshLayout?.setRefreshing(false)
        // Rows already shown stay visible after an error. The empty view appears only when the
        // adapter holds no items.
        adapter?.let {
            if (it.items.isEmpty()) {
                this.showEmptyView()
            } else {
                this.hideEmptyView()
            }
        }
    }

    override fun onError(errMsg: String) {
        Logger2.d(tag, "errMsg = $errMsg")
    }

    fun onRedEnvelopeRequest() {
        listener.onRedEnvelopeRequest()
    }

    fun onWithdrawMoneyInfo(withdrawMoneyInfo: HomeWithdrawMoneyInfo) {
        listener.onWithdrawInfo(withdrawMoneyInfo)
    }

    fun getUserInfo(): NewHomeMainUserInfo? {
        return userInfo
    }
    
    /**
     * Must be paired with onCreateView: it undoes the EventBus registration and cancels all three
     * timers so their blocks stop touching the adapter.
     */
    fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        stopVideoTimer()
        stopRedPacketTimer()
        stopTaskTimer()
    }

    override fun onTaskClick(bean: MainHeaderTaskBean?) {
        listener.onHeaderTaskClick(bean)
    }

    override fun onHelpClick() {
        listener.onHeaderAction()
    }

    fun refreshUserInfo() {
        adapter?.notifyItemChanged(0)
    }

    override fun onGoldReceived(goldBean: GoldBean, msg: String) {
        listener.onGoldClaimed(goldBean.gold.toString())
    }

    override fun onSignClick(task: HomeSignTask?) {
        // The sign-in dialog opens only after the request returns. A non-FragmentActivity or
        // non-Fragment listener is passed on as null, and closing the dialog reloads the page.
        ApiRequestHelper.create(activity).requestSignInData(ResultCallback<SignInDataHomeBean> {
            SignInHelper.getInstance().show(activity as? FragmentActivity, listener as? Fragment, it) { presenter.loadPageData() }
        })
    }

    /**
     * errorShown is set by showLoadError and cleared here or by a successful showUserInfo.
     */
    fun resetErrorState() {
        if (errorShown) {
            errorShown = false
        }
    }
    
    fun onShow() {

    }
    
    fun onHide() {

    }

    /**
     * Runs when the empty view is clicked, if ClickUtils allows the click. It hides both
     * placeholders, resets cashRedPosition to -1 and reloads without posting TabConfigEvent.
     */
    fun onAutoRefresh() {
        hideLoading()
        hideEmptyView()
        MainChargeItemViewBinder.cashRedPosition = -1
        Logger2.d(tag, "loadPageData--onAutoRefresh")
        presenter.loadPageData()
    }

    fun onSignReward(rewardBean: SignRewardBean) {
        Logger2.i("NewUserToAds ", "---签到获得奖励，金币弹窗---")
        listener.onRewardGold(rewardBean.gold, true)
    }

    fun onLoadComplete() {
        
    }

    fun onNetworkError() {
        
    }

    /**
     * Replaces the header's task list and marks it as not from cache, then redraws row 0.
     */
    fun updateTaskBeans(data: List<MainHeaderTaskBean>?) {
        userInfo?.setCache(false)
        userInfo?.taskBeanList = data
        userInfo?.let { info ->
            info.taskBeanList?.let { taskList ->
                adapter!!.notifyItemChanged(0)
                for (j in taskList.indices) {
                    taskList[j]?.let { task ->
                        if (task.times > 1) {
                            this.startRedPacketCountdown()
                            return
                        }
                    }
                }
            }
        }
    }

    fun onFlowReward(data: FlowRewardBean) {
        listener.onRewardGold(data.gold, false)
    }
    
    fun getRootView(): View? {
        return rootLayout
    }
    
    /**
     * Acts only while currentIndex is 1, as set by checkWithdrawState, and resets it to -1 so a
     * second call does nothing.
     */
    fun showRtaTargetDialog() {
        if (AdSwitchConfig.config.isIs_rta_target) {
            if (presenter.currentIndex == 1) {
                // The first callback gets the withdrawn money and shows the success dialog,
                // updating the guide after it. The second callback updates the guide directly.
                TargetWithdrawDialog.show(activity, { money ->
                    NewWithdrawSuccessDialog.show(activity, money, 4, 0) {
                        updateGuideState()
                    }
                }, {
                    updateGuideState()
                })
                presenter.currentIndex = -1
            }
        } else {
            if (presenter.currentIndex == 1) {
                updateGuideState()
                presenter.currentIndex = -1
            }
        }
    }
    
    fun onDetach() {
        
    }

    fun stopFloatingWidget() {
        floatingWidget?.stop()
    }

    /**
     * Same consume-once rule as showRtaTargetDialog without the dialog: the guide is updated only
     * when currentIndex is 1, and the index is then reset to -1.
     */
    fun onWithdrawStateCheck() {
        if (presenter.currentIndex == 1) {
            updateGuideState()
            presenter.currentIndex = -1
        }
    }

    @SuppressLint("InflateParams")
    fun onCreateView(savedInstanceState: Bundle?) {
        EventBus.getDefault().register(this)
        // Inflated with no parent, so the caller must attach getRootView() to its own container.
        rootLayout = LayoutInflater.from(activity).inflate(R.layout.new_home_step_view, null) as RelativeLayout
        initView()
        // Stores 1 under KEY_TO_MAIN_ACTIVITY and resets the click throttle before the first load
        // starts.
        PreferenceStore.putInt("KEY_TO_MAIN_ACTIVITY", 1)
        ClickUtils.reset()
        Logger2.d("HomeStepView", "loadPageData--onCreate")
        loadInitialData()
    }
}
