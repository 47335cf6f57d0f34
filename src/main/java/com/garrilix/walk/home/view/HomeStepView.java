/*
 * Builds and drives the home screen's scrolling list. onCreate inflates the layout, wires a
 * RecyclerView to a MultiTypeAdapter that picks a binder by item class, and requests page data.
 * Results arrive in onDataLoaded or onLoadFailed. These fill one shared items list, set up the
 * floating widget and the red-envelope area, and may start up to three Timer countdowns that
 * decrement fields of list items every 1100 ms. EventBus events refresh the header's gold and
 * react to sign-in, and user actions are forwarded to the HomeCallback. onDestroy must pair with
 * onCreate so that EventBus is unregistered and every timer is cancelled.
 */
package com.garrilix.walk.home.view;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.ATMTaskInfo;
import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.bean.walk.HomeImageTask;
import com.garrilix.common.bean.walk.HomeLotteryTask;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeMeDivider;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.HomeSingleImageTask;
import com.garrilix.common.bean.walk.HomeTask;
import com.garrilix.common.bean.walk.HomeTaskCategoryTitle;
import com.garrilix.common.bean.walk.HomeToolImageTask;
import com.garrilix.common.bean.walk.HomeUpdateFloatViewEvent;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.bean.walk.TabConfigEvent;
import com.garrilix.common.bean.walk.VideoTaskInfo;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.event.SignEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.HomeActivity;
import com.garrilix.walk.home.presenter.HomeNetSpeedPresenter;
import com.garrilix.walk.home.view.binder.LotteryViewBinder;
import com.garrilix.walk.home.view.binder.MainFlowTopItemViewBinder;
import com.garrilix.walk.home.view.binder.MeDividerViewBinder;
import com.garrilix.walk.home.view.binder.SingleImageViewBinder;
import com.garrilix.walk.home.view.binder.TaskCategoryViewBinder;
import com.garrilix.walk.home.view.binder.TaskItemViewBinder;
import com.garrilix.walk.home.view.binder.ToolImageViewBinder;
import com.garrilix.walk.home.view.binder.VideoTaskViewBinder;
import com.garrilix.walk.home.view.binder.ImageTaskViewBinder;
import com.garrilix.walk.utils.GoldFormatter;
import com.garrilix.walk.widget.FloatingWidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.HomeCallback;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.RewardCallback;
import unnamed.TaskClickListener;
import unnamed.WeakHandler;

public class HomeStepView implements WeakHandler.Callback, PullRefreshLayout.OnRefreshListener, RewardCallback, TaskClickListener {
    private String TAG = "HomeStepView";

    /**
     * handler
     */
    private final WeakHandler handler = new WeakHandler(this);

    // 视图组件
    private RelativeLayout rootView;
    /**
     * Each view field stays null until initViews runs from onCreate, and the show/hide helpers
     * null-check them, so they are harmless before then.
     */
    private RecyclerView recyclerView;
    private TextView emptyView;
    private ProgressBar loadingBar;
    private PullRefreshLayout refreshLayout;
    private LinearLayout animationLayout;

    // 适配器和布局管理器
    private MultiTypeAdapter adapter;
    private XLinearLayoutManager layoutManager;
    /**
     * This one list instance is handed to the adapter and refilled in place by onDataLoaded. Every
     * countdown tick walks and mutates this same list, so its indexes are the positions passed to
     * notifyItemChanged.
     */
    private List<Object> items = new ArrayList<>();

    // 状态标志
    private boolean needReload;

    // 核心数据
    private HomeNetSpeedPresenter presenter;
    /**
     * Header item taken from index 0 of the last accepted data. It stays null until onDataLoaded
     * gets a valid header, which makes onTaskListUpdated a no-op before then.
     */
    private HomeMainUserInfo userInfo;

    // 活动容器
    final Activity activity;

    // 定时器
    private Timer videoCountdownTimer;
    /**
     * Each timer is created by its start method and cancelled, purged and nulled by its stop
     * method; onDestroy calls all four stop methods.
     */
    private Timer stepCountdownTimer;
    private Timer taskCountdownTimer;
    private Timer pendingTimer;

    // 倒计时启动标志
    private boolean videoCountdownStarted = false;
    /**
     * Guards that let each start method create its timer only once, so repeated onDataLoaded calls
     * don't stack several timers ticking the same rows.
     */
    private boolean taskCountdownStarted = false;
    private boolean stepCountdownStarted = false;

    // 悬浮窗
    private FloatingWidget floatingWidget;

    /**
     * Package-private so FloatingClickListener can read it. It may be null, and every forward in
     * this class and in that listener checks it first.
     */
    HomeCallback homeCallback;

    /**
     * Only stores collaborators; no view exists until onCreate runs.
     */
    public HomeStepView(Activity activity, HomeNetSpeedPresenter presenter, HomeCallback callback) {
        this.activity = activity;
        this.presenter = presenter;
        this.homeCallback = callback;
    }

    /**
     * A null activity counts as gone, as does one that is finishing or destroyed. onDataLoaded
     * uses this to keep the floating widget from being attached to a dying activity.
     */
    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        return activity instanceof Activity && (activity.isFinishing() || activity.isDestroyed());

    }

    private void showEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Used for the first load and on resume. It passes 2 to loadPageData, as reloadData does,
     * while pull-to-refresh passes 1.
     */
    private void loadData() {
        if (presenter == null) return;
        presenter.loadPageData(2);
    }


    /**
     * Acts only while HomeActivity.pendingLoadState is 0, which onLoadFailed restores. It
     * delegates to onSignClick with a null task.
     */
    private void refreshAfterSignIn() {
        if (HomeActivity.pendingLoadState != 0) {
            return;
        }
        onSignClick(null);
    }

    /**
     * 初始化 UI
     */
    private void initViews() {
        //主UI
        adapter = new MultiTypeAdapter();
        //上面资产栏
        adapter.register(HomeMainUserInfo.class, new MainFlowTopItemViewBinder(this));
        adapter.register(HomeLotteryTask.class, new LotteryViewBinder());
        //单图
        adapter.register(HomeSingleImageTask.class, new SingleImageViewBinder());
        adapter.register(HomeImageTask.class, new ImageTaskViewBinder());
        adapter.register(HomeToolImageTask.class, new ToolImageViewBinder(this::onHomeToolImageClick));
        //空白分割栏
        adapter.register(HomeMeDivider.class, new MeDividerViewBinder());
        //标题
        adapter.register(HomeTaskCategoryTitle.class, new TaskCategoryViewBinder());
        //视频任务
        adapter.register(VideoTaskInfo.class, new VideoTaskViewBinder());
        adapter.register(ATMTaskInfo.class, new com.garrilix.walk.home.view.binder.ATMTaskViewBinder());
        // Binder for plain task rows. Their countdown field is what startTaskCountdown decrements
        // on each tick.
        adapter.register(HomeTask.DataBean.ListBean.class, new TaskItemViewBinder(RewardEvent.defaultType, 0));

        // These lookups need rootView, so initViews only works after onCreate has inflated the
        // layout.
        recyclerView = rootView.findViewById(R.id.recycler_view);
        emptyView = rootView.findViewById(R.id.empty_view);
        loadingBar = rootView.findViewById(R.id.loading_bar);

        refreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
        animationLayout = rootView.findViewById(R.id.animationLay);

        layoutManager = new XLinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(layoutManager);
        // With no item animator, the countdowns' once-per-tick notifyItemChanged calls rebind rows
        // in place without change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The empty view doubles as a retry target. The floating widget and the animation layout
        // get their own listeners, each holding this view as owner.
        emptyView.setOnClickListener(new RetryClickListener(this));
        refreshLayout.setOnRefreshListener(this);

        floatingWidget = rootView.findViewById(R.id.floatingWidget);
        floatingWidget.setOnClickListener(new FloatingClickListener(this));
        animationLayout.setOnClickListener(new OpenRedEnvelopeClickListener(this));
    }

    private void hideLoading() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.GONE);
        }
    }

    private void hideEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleMsg(Message msg) {
        if (activity != null && handler == null) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGoldUpdateEvent(GoldUpdateEvent event) {
        if (event == null || items == null || items.isEmpty()) {
            return;
        }
        // Only a header at index 0 is updated. The gold comes from PreferenceStore key
        // KEY_USER_GOLD, with "0" as the default, and is parsed by GoldFormatter; the event's
        // contents are not read.
        Object object = items.get(0);
        if (object instanceof HomeMainUserInfo) {
            HomeMainUserDataBean data = ((HomeMainUserInfo) object).getData();
            if (data != null) {
                data.setGold(GoldFormatter.parseGold(PreferenceStore.INSTANCE.getString("KEY_USER_GOLD", "0")));
                if (adapter != null) {
                    adapter.notifyItemChanged(0);
                }
            }
        }
    }


    /**
     * Pull-to-refresh entry. The refresh indicator is turned off later by onDataLoaded or
     * onLoadFailed, not here.
     */
    @Override
    public void onRefresh() {
        if (presenter == null) return;
        EventBus.getDefault().post(new TabConfigEvent());
        presenter.loadPageData(1);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignIn(SignEvent event) {
        if (event == null) {
            return;
        }
        if (event.isSuccess()) {
            // Waits 200 ms on rootView before calling refreshAfterSignIn; failed sign-ins are
            // ignored.
            rootView.postDelayed(() -> refreshAfterSignIn(), 200L);
        }
    }

    /**
     * rewardBean is dereferenced only when a callback exists. Its gold goes out with true, while
     * onFlowReward passes false.
     */
    public void onSignRewardReceived(SignRewardBean rewardBean) {
        Logger2.d("NewUserToAds ", "---签到获得奖励，金币弹窗---");
        if (homeCallback != null) {
            homeCallback.showGoldReward(rewardBean.getGold(), true);
        }
    }

    /**
     * 重新加载数据（用于重试）
     */
    public void reloadData() {
        // Clears the loading and empty views, then requests data with the same argument as
        // loadData. No spinner is shown during this reload.
        hideLoading();
        hideEmptyView();


        if (presenter == null) return;
        presenter.loadPageData(2);
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 加载失败
     *
     * @param errorMsg 错误信息
     */
    public void onLoadFailed(String errorMsg) {
        Logger2.d(TAG, errorMsg);
        // Makes the next onResume retry the load.
        needReload = true;
        hideLoading();
        // Resetting pendingLoadState to 0 re-enables refreshAfterSignIn, which returns early for
        // any other value.
        HomeActivity.pendingLoadState = 0;

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }

        // The empty view appears only when the adapter holds nothing. If earlier content is
        // present it stays visible and the empty view is hidden.
        if (adapter != null) {
            List<?> currentItems = adapter.getItems();
            if (currentItems == null || currentItems.isEmpty()) {
                showEmptyView();
            } else {
                hideEmptyView();
            }
        }
    }

    @Override
    public void onTaskClick(MainHeaderTaskBean headerTaskBean) {
        if (homeCallback != null) {
            homeCallback.onHeaderTask(headerTaskBean);
        }
    }

    @Override
    public void onSignClick(HomeSignTask signTask) {

    }

    @Override
    public void onHelpClick() {
        if (homeCallback != null) {
            homeCallback.onHeaderClick();
        }
    }

    /**
     * 创建根视图并初始化
     *
     * @param bundle 保存的状态
     */
    public void onCreate(Bundle bundle) {
        // Without an activity there is nothing to inflate into, so the view stays uninitialized
        // and EventBus is not registered.
        if (activity == null) {
            return;
        }
        // Registration delivers GoldUpdateEvent and SignEvent to the @Subscribe methods on the
        // main thread; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Inflated with a null parent, so it is not attached to any container here; getRootView
        // exposes it.
        rootView = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.home_step_view, null);

        initViews();
        PreferenceStore.INSTANCE.putInt("KEY_TO_MAIN_ACTIVITY", 1);
        ClickUtils.init();
        loadData();
    }

    /**
     * 数据加载完成
     *
     * @param data 数据
     */
    public void onDataLoaded(List<Object> data) {
        // The spinner, reload flag and refresh indicator are reset before any validation, so even
        // a rejected result counts as a finished load and onResume will not retry it.
        hideLoading();
        needReload = false;

        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        if (adapter == null) return;
        // An empty result keeps whatever the adapter already shows; the empty view appears only if
        // nothing is shown.
        if (data == null || data.isEmpty()) {
            if (adapter.getItems().isEmpty()) {
                showEmptyView();
            }
            return;
        }
        // The first item must be the header. If it is not, the page is treated as empty, but
        // HomeUpdateFloatViewEvent is still posted.
        if (data.get(0) == null || !(data.get(0) instanceof HomeMainUserInfo)) {
            showEmptyView();
            EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
            return;
        }
        userInfo = (HomeMainUserInfo) data.get(0);
        HomeMainUserDataBean dataBean = userInfo.getData();
        // A header with null data is also treated as empty, and unlike the case above no
        // HomeUpdateFloatViewEvent is posted.
        if (dataBean == null) {
            showEmptyView();
            return;
        }
        // The widget follows pfhbIcon. A blank value stops it, and any URL restarts it with that
        // image, with home_icon_piao as the error image. Glide is given AppContext.context rather
        // than the activity.
        if (floatingWidget != null && !isActivityGone()) {
            String floatUrl = dataBean.getPfhbIcon();
            Logger2.i(TAG, "floatUrl = " + floatUrl);
            if (TextUtils.isEmpty(floatUrl)) {
                floatingWidget.stop();
                Logger2.i(TAG, "floatingWidget stop ");
            } else {
                floatingWidget.init();
                Glide.with(AppContext.context).load(floatUrl).error(R.mipmap.home_icon_piao).into(floatingWidget);
                floatingWidget.attach(activity);
                floatingWidget.setEdgeOffset(8);
                floatingWidget.start();
                Logger2.i(TAG, "floatingWidget start ");
            }
        }
        // Index 0 is the header, so the scan starts at 1. Only the first VideoTaskInfo is checked,
        // and its countdown starts only when remain_time is above 0.
        for (int i = 1; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof VideoTaskInfo) {
                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) item;
                if (videoTaskInfo.getData() != null && videoTaskInfo.getData().getRemain_time() > 0) {
                    startVideoCountdown();
                }
                break;
            }
        }
        // Unlike the video scan, this loop skips task rows whose countdown is 1 or less and stops
        // at the first row above 1. For example, countdowns 0, 1, 30 start the timer when the
        // third row is reached.
        for (int i = 1; i < data.size(); i++) {
            Object item = data.get(i);
            if (item instanceof HomeTask.DataBean.ListBean) {
                HomeTask.DataBean.ListBean divider = (HomeTask.DataBean.ListBean) item;
                if (divider.getCountdown() > 1) {
                    startTaskCountdown();
                    break;
                }
            }
        }

        if (animationLayout != null) {
            // The red-envelope entry is hidden once isBaiYuanFinish is true and shown otherwise,
            // on every successful load.
            if (dataBean.isBaiYuanFinish()) {
                animationLayout.setVisibility(View.GONE);
            } else {
                animationLayout.setVisibility(View.VISIBLE);
            }
        }
        hideEmptyView();
        // The shared list is refilled in place rather than replaced, so any running countdown
        // timer reads the new rows on its next tick.
        items.clear();
        items.addAll(data);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
        // The step countdown starts only for yundongRedTime above 1, the same floor of 1 that the
        // step tick keeps.
        if (userInfo != null && userInfo.getData() != null && userInfo.getData().getYundongRedTime() > 1) {
            startStepCountdown();
        }
        EventBus.getDefault().post(new HomeUpdateFloatViewEvent());
    }

    /**
     * 启动任务倒计时
     */
    public void startTaskCountdown() {
        // Runs at most once while taskCountdownStarted is set. The first tick fires at once and
        // later ticks every 1100 ms.
        if (taskCountdownStarted) {
            return;
        }
        Logger2.d(TAG, "startTaskTime == startTime");
        taskCountdownStarted = true;

        taskCountdownTimer = new Timer();
        taskCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // The Timer thread does not touch the list itself; each tick hands a DelayTask to
                // DelayHelper.post, and that task does the work.
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) {

                            return;
                        }

                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object == null) {
                                continue;
                            }
                            if (object instanceof HomeTask.DataBean.ListBean) {
                                HomeTask.DataBean.ListBean task = (HomeTask.DataBean.ListBean) object;
                                int countdown = task.getCountdown();
                                // Counts down to 0 and stops there, notifying each changed row by
                                // its own index. For example, countdown 3 becomes 2, 1 and then 0
                                // over three ticks, and after that the row is left alone.
                                if (countdown > 0) {
                                    task.setCountdown(--countdown);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100L);
    }

    /**
     * Calling this twice, or before any start, does nothing because the field is nulled after
     * cancel and purge.
     */
    public void stopVideoCountdown() {
        if (videoCountdownTimer != null) {
            videoCountdownTimer.cancel();
            videoCountdownTimer.purge();
            videoCountdownTimer = null;
        }
    }

    public void stopFloatingWidget() {
        if (floatingWidget != null) {
            floatingWidget.stop();
        }
    }


    @Override
    public void onError(String errorMsg) {
        Logger2.i(TAG, "errMsg = " + errorMsg);
    }

    public void stopTaskCountdown() {
        if (taskCountdownTimer != null) {
            taskCountdownTimer.cancel();
            taskCountdownTimer.purge();
            taskCountdownTimer = null;
        }
    }

    public void startStepCountdown() {
        if (stepCountdownStarted) {
            return;
        }
        Logger2.d(TAG, "countdown== startStepTime");
        stepCountdownStarted = true;

        stepCountdownTimer = new Timer();
        stepCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) {
                            return;
                        }
                        boolean hasChanged = false;
                        for (int i = 0; i < items.size(); i++) {
                            Object object = items.get(i);
                            if (object == null) {
                                continue;
                            }
                            if (object instanceof HomeMainUserInfo) {
                                HomeMainUserInfo homeMainTaskInfo = (HomeMainUserInfo) object;
                                List<MainHeaderTaskBean> taskBeanList = homeMainTaskInfo.getTaskBeanList();
                                if (taskBeanList != null) {
                                    for (int j = 0; j < taskBeanList.size(); j++) {
                                        MainHeaderTaskBean task = taskBeanList.get(j);
                                        if (task == null) {
                                            continue;
                                        }
                                        int times = task.getTimes();
                                        // Header task times floor at 1, not 0. A value of 3 goes
                                        // to 2, then 1, and stays at 1.
                                        if (times > 1) {
                                            task.setTimes(--times);
                                            hasChanged = true;
                                        }
                                    }
                                }
                                // yundongRedTime keeps the same floor of 1. One notifyItemChanged
                                // for the header row covers both the task and red-time changes.
                                if (homeMainTaskInfo.getData() != null && homeMainTaskInfo.getData().getYundongRedTime() > 1) {
                                    int yundongRedTime = homeMainTaskInfo.getData().getYundongRedTime();
                                    if (yundongRedTime > 1) {
                                        homeMainTaskInfo.getData().setYundongRedTime(--yundongRedTime);
                                        hasChanged = true;
                                    }
                                }
                                if (hasChanged) {
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });
            }
        }, 0, 1100L);
    }

    public void onTaskListUpdated(List<MainHeaderTaskBean> taskBeans) {
        // Needs a header from an earlier onDataLoaded. The new list replaces the header's task
        // list and row 0 is redrawn.
        if (taskBeans == null || userInfo == null) {
            return;
        }
        userInfo.setTaskBeanList(taskBeans);
        adapter.notifyItemChanged(0);
        // Starts the step countdown at the first task whose times is above 1; null tasks and those
        // at 1 or below are skipped.
        for (int i = 0; i < taskBeans.size(); i++) {
            MainHeaderTaskBean task = taskBeans.get(i);
            if (task == null) {
                continue;
            }
            int times = task.getTimes();
            if (times > 1) {
                startStepCountdown();
                return;
            }
        }
    }

    public void stopStepCountdown() {
        if (stepCountdownTimer != null) {
            stepCountdownTimer.cancel();
            stepCountdownTimer.purge();
            stepCountdownTimer = null;
        }
    }

    public void onResume() {
        // Retries only after onLoadFailed set needReload. The flag is cleared first, so one resume
        // sends one request.
        if (needReload) {
            needReload = false;
            loadData();
        }
    }

    public void onFlowReward(FlowRewardBean rewardBean) {
        if (homeCallback != null) {
            homeCallback.showGoldReward(rewardBean.getGold(), false);
        }
    }

    @Override
    public void onGoldReceived(GoldBean goldBean, String sourceType) {
        // sourceType is not used. The gold is turned into a string by concatenation before
        // reaching the callback.
        if (homeCallback != null && goldBean != null) {
            homeCallback.showGold("" + goldBean.getGold());
        }
    }

    /**
     * 启动视频倒计时
     */
    public void startVideoCountdown() {
        if (videoCountdownStarted) {
            return;
        }
        Logger2.d(TAG, "countdown== startTime");
        videoCountdownStarted = true;

        videoCountdownTimer = new Timer();
        videoCountdownTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                DelayHelper.post(new DelayTask() {
                    @Override
                    public void run() {
                        if (adapter == null || items == null || items.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < items.size(); i++) {
                            Object item = items.get(i);
                            if (item == null) {
                                continue;
                            }
                            if (item instanceof VideoTaskInfo) {
                                VideoTaskInfo videoTaskInfo = (VideoTaskInfo) item;
                                if (videoTaskInfo.getData() == null) {
                                    continue;
                                }
                                int remainTime = videoTaskInfo.getData().getRemain_time();
                                // remain_time counts down to 0 and stops; rows whose data is null
                                // are skipped.
                                if (remainTime > 0) {
                                    videoTaskInfo.getData().setRemain_time(--remainTime);
                                    adapter.notifyItemChanged(i);
                                }
                            }
                        }
                    }
                });

            }
        }, 0, 1100L);
    }


    public void onDestroy() {
        // Drops pending handler messages, unregisters from EventBus and stops all four timers;
        // items and views are left as they are.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        stopVideoCountdown();
        stopStepCountdown();
        stopPendingTimer();
        stopTaskCountdown();
    }

    public void onVisible() {
        if (homeCallback != null) {
            homeCallback.onVisible();
        }
    }

    /**
     * Null until onDataLoaded first accepts a header.
     */
    public HomeMainUserInfo getUserInfo() {
        return userInfo;
    }

    public void stopPendingTimer() {
        if (pendingTimer != null) {
            pendingTimer.cancel();
            pendingTimer.purge();
            pendingTimer = null;
        }
    }

    /**
     * Reached from ToolImageViewBinder through the method reference registered in initViews.
     */
    public void onHomeToolImageClick() {
        if (homeCallback != null) {
            homeCallback.onToolClick();
        }
    }

    public void onEmptyClick() {
    }

    public void onRetry() {
    }

    public void hide() {
    }

    public void onShow() {
    }

    public void onTaskClick() {
    }
}
