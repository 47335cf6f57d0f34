/*
 * Connects a reward view to reward, gold and web-task models and a daily-task loader, and keeps
 * one shared presenter built lazily by getInstance. Tapping the ring or resuming calls
 * loadGoldData; a successful gold fetch stores goldData and opens the reward dialog with its gold.
 * Closing the dialog calls submitReward, which sends goldData's task id to the reward model. That
 * model's success resets the views, drops goldData, hands the data to the view and the reward
 * callback, and for flag "1" records the day. goldData is the state these steps share: a submit
 * goes out only after a gold fetch has filled it and before a success clears it.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.bean.walk.DpRewardGoldData;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.DateUtil;
import com.garrilix.walk.home.model.DpRewardGoldModel;
import com.garrilix.walk.home.model.DpRewardModel;
import com.garrilix.walk.home.model.WebTaskModel;
import com.garrilix.walk.home.view.DpRewardView;
import com.garrilix.walk.utils.GoldFormatter;

import unnamed.AdSwitchConfig;
import unnamed.AppConfig;
import unnamed.DailyTaskCallback;
import unnamed.DailyTaskLoader;
import unnamed.DataCallback;
import unnamed.EventTracker;
import unnamed.PresenterLifecycle;
import unnamed.PreferenceStore;
import unnamed.RewardCallback2;
import unnamed.TaskInfo;

public class WalkHomePresenter implements PresenterLifecycle {
    private DpRewardView view;
    private DpRewardGoldModel goldModel;
    private DpRewardModel dpRewardModel;
    private WebTaskModel taskModel;
    private DpRewardGoldData goldData;
    private DailyTaskLoader taskLoader;
    private boolean loading;
    private Context context;
    private RewardCallback2 rewardCallback;
    /**
     * Volatile so the double-checked locking in getInstance never hands another thread a
     * half-built presenter.
     */
    private volatile static WalkHomePresenter instance = null;

    /**
     * The context is used only when no instance exists yet. Later calls return the existing
     * presenter whatever context they pass, until release clears it.
     */
    public static WalkHomePresenter getInstance(Context context) {
        if (instance == null) {
            synchronized (WalkHomePresenter.class) {
                if (instance == null) {
                    instance = new WalkHomePresenter(context);
                }
            }
        }
        return instance;
    }

    public WalkHomePresenter(Context context) {
        this.context = context;
        // The view is given the presenter twice: as its owner and as its listener, so its ring and
        // dialog events come back through onCircleClick and onRewardFinished.
        view = new DpRewardView(context, this);
        view.setListener(this);
        dpRewardModel = new DpRewardModel(new DataCallback<DpRewardData>() {
            @Override
            public void onSuccess(DpRewardData data, String flag) {
                // Cleared before the guard so the flag is reset even when the screen has already
                // gone.
                loading = false;
                if (view == null || isContextGone()) {
                    return;
                }
                hideRewardView();
                // Dropping goldData after a successful claim makes a repeated submitReward return
                // early until a new gold fetch succeeds.
                goldData = null;
                view.onFetchSuccess(data, flag);
                if (rewardCallback != null && data != null) {
                    rewardCallback.onReward(GoldFormatter.format(data.getGold()));
                }
                // Only flag "1" stores today's date under KEY_DP_REWARD and shows the completion
                // toast; other flags skip both.
                if ("1".equals(flag)) {
                    // 完成任务成功
                    PreferenceStore.putString("KEY_DP_REWARD", DateUtil.today());
                    ToastUtils.show("今天的奖励任务已完成！");
                }
            }

            @Override
            public void onFail(String error) {
                loading = false;
                if (view == null || isContextGone()) {
                    return;
                }
                view.onFetchFail(error);
            }

        });

        goldModel = new DpRewardGoldModel(new DataCallback<DpRewardGoldData>() {
            @Override
            public void onSuccess(DpRewardGoldData data, String flag) {
                // Stored before the guard, so a fetched amount is kept even when the screen is
                // gone and can still be claimed later.
                goldData = data;
                if (view == null || isContextGone() || goldData == null) {
                    return;
                }
                view.showRewardDialog(goldData.getGold());
            }

            @Override
            public void onFail(String error) {
                if (view == null || isContextGone()) {
                    return;
                }
                // A failed fetch shows the dialog again with the last successfully fetched amount;
                // with none fetched yet, nothing is shown.
                if (goldData == null) {
                    return;
                }
                view.showRewardDialog(goldData.getGold());
            }

        });

        taskLoader = new DailyTaskLoader(new DailyTaskCallback<DailyTaskResultBean.Result>() {
            @Override
            public void onSuccess(DailyTaskResultBean.Result result, int from) {
                if (view == null || isContextGone() || result == null) {
                    return;
                }
                view.showWithdrawTaskToast(result);
            }

            @Override
            public void onError(String msg, int from) {
            }

        });
        taskModel = new WebTaskModel();
    }

    /**
     * Null context, or an Activity that is finishing or destroyed, counts as gone; any other kind
     * of context counts as alive.
     */
    private boolean isContextGone() {
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing() || ((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    public void hideRewardView() {
        if (view == null) {
            return;
        }
        view.resetViews();
    }

    @Override
    public void clearGoldData() {
        goldData = null;
    }

    public void setTaskInfo(TaskInfo taskInfo) {
        if (taskModel != null) {
            taskModel.setTaskInfo(taskInfo);
        }
    }

    public void release() {
        if (view != null) {
            view.onDestroy();
        }
        if (dpRewardModel != null) {
            dpRewardModel.release();
        }
        if (taskModel != null) {
            taskModel.release();
        }
        if (goldModel != null) {
            goldModel.release();
        }
        // Clearing the singleton makes the next getInstance build a new presenter with new models
        // and view.
        instance = null;
    }

    /**
     * Reads from the bundle: the view is set up first, then each model restores its own saved
     * state.
     */
    public void saveState(Bundle state) {
        // 初始化页面
        view.initViews(state);
        // 恢复记录的状态
        dpRewardModel.restoreState(state);
        taskModel.restoreState(state);
        goldModel.restoreState(state);
    }

    public void onPageShown() {
        if (view == null) {
            return;
        }
        // A red switch of 1 suppresses both the page-view event and the view change.
        int redSwitch = AdSwitchConfig.config.getRedSwitch();
        if (redSwitch == 1) {
            return;
        }

        EventTracker.getInstance().track(null, "shipinpage_view");
        view.hideView();
    }

    public void loadGoldData() {
        String appKey = AppConfig.getInstance().getAppKey();
        // With an empty app key no gold request is sent, so the reward dialog does not open.
        if (dpRewardModel == null || TextUtils.isEmpty(appKey)) {
            return;
        }
        goldModel.loadData(appKey);
    }

    public void showPage(FragmentActivity activity) {
        if (view == null) {
            return;
        }
        int redSwitch = AdSwitchConfig.config.getRedSwitch();
        if (redSwitch == 1) {
            return;
        }

        EventTracker.getInstance().track(null, "shipinpage_view");
        view.showView(activity);
    }

    public void cancelTask() {
        if (taskLoader != null) {
            taskLoader.cancel();
        }
    }

    public void setRewardCallback(RewardCallback2 callback) {
        rewardCallback = callback;
    }

    public void loadTaskData(String taskId, String ecpm) {
        String appKey = AppConfig.getInstance().getAppKey();
        if (taskModel == null || TextUtils.isEmpty(appKey)) {
            return;
        }
        taskModel.loadData(appKey, taskId, ecpm);
    }

    public void submitReward(boolean isMore) {
        String appKey = AppConfig.getInstance().getAppKey();
        if (dpRewardModel == null || goldData == null || TextUtils.isEmpty(appKey)) {
            return;
        }
        // A gold result without a task id cannot be claimed.
        if (TextUtils.isEmpty(goldData.getTaskId())) {
            return;
        }
        String taskId = goldData.getTaskId();
        // isMore true sends "2", false sends "1".
        dpRewardModel.submit(appKey, taskId, isMore ? "2" : "1");
    }

    /** The full ring was tapped: fetch the reward on offer, which opens the reward dialog. */
    @Override
    public void onCircleClick() {
        loadGoldData();
    }

    /** The reward dialog was closed without doubling: claim the plain reward. */
    @Override
    public void onRewardFinished() {
        submitReward(false);
    }

    @Override
    public void onResume() {
        // Every resume refetches the gold amount, so a successful fetch opens the reward dialog
        // again.
        loadGoldData();
    }

    public void resumeView() {
        if (view == null) {
            return;
        }
        view.updateCircleProgress();
    }

}
