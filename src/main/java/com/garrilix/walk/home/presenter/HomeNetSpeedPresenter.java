/*
 * Drives the home header for the step and speed feature: the constructor builds a HomeStepView and
 * several models, passing this presenter as the DailyTaskCallback for the speed, reward, task and
 * walk models. Page loads go through SpeedModel, and every success that reaches onSuccess hands
 * list data to the view and then reloads reward info after a short delay. Errors reach the view
 * only while the activity is still alive, checked through isActivityGone. The countdown runs
 * through a SpeedCallback that the host must first supply with setCallback. Lifecycle calls from
 * the host are forwarded to the view and to the speed, reward and walk models.
 */
package com.garrilix.walk.home.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.garrilix.common.bean.walk.FlowRewardBean;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.SignRewardBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.home.model.CacheModel;
import com.garrilix.walk.home.model.CashModel;
import com.garrilix.walk.home.model.InfoModel;
import com.garrilix.walk.home.model.RewardCodeModel;
import com.garrilix.walk.home.model.RewardModel;
import com.garrilix.walk.home.model.SpeedModel;
import com.garrilix.walk.home.model.TaskModel;
import com.garrilix.walk.home.model.WalkModel;
import com.garrilix.walk.home.view.HomeStepView;

import java.util.List;

import unnamed.AppConfig;
import unnamed.DailyTaskCallback;
import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.HomeCallback;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.RewardCallback;
import unnamed.SpeedCallback;

public class HomeNetSpeedPresenter implements DailyTaskCallback<Object> {

    /**
     * Static, so it is shared by all instances; only loadPageData writes it, and other methods
     * read the user id from AppConfig into a local variable instead.
     */
    public static String userId = "";
    private Activity activity;
    private HomeStepView homeView;
    private SpeedModel speedModel;
    private RewardModel rewardModel;
    private WalkModel walkModel;
    private TaskModel taskModel;
    private InfoModel balanceModel;
    private RewardCodeModel rewardCodeModel;
    private SpeedCallback callback;
    private CashModel cashModel;

    public HomeNetSpeedPresenter(Activity activity, HomeCallback stepListener, RewardCallback rewardCallback) {
        this.activity = activity;
        homeView = new HomeStepView(activity, this, stepListener);
        speedModel = new SpeedModel(this);
        rewardModel = new RewardModel(this);
        taskModel = new TaskModel(this);
        walkModel = new WalkModel(this);
        cashModel = new CashModel(rewardCallback);
        new CacheModel();
        rewardCodeModel = new RewardCodeModel(rewardCallback);
    }

    /**
     * Counts a null activity as gone, as well as one that is finishing or already destroyed, so
     * callbacks arriving after the screen closes do not touch the view.
     */
    private boolean isActivityGone() {
        if (activity == null) {
            return true;
        }
        if (activity instanceof Activity) {
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    /**
     * The speed is sent as text, so 12 becomes "12".
     */
    public void updateSpeed(int currentSpeed) {
        if (taskModel != null) {
            String userId = AppConfig.getInstance().getUserId();
            taskModel.updateSpeed(userId, currentSpeed + "");
        }
    }

    /**
     * Does nothing until setCallback has been called. The long literal makes the product a long,
     * so 30 seconds becomes 30000 ms without int overflow.
     */
    public void startCountdown(int seconds, int stepSpeed) {
        if (callback != null) {
            callback.start(seconds * 1000L, stepSpeed);
        }
    }

    public void refreshHeader() {
        if (homeView != null) {
            homeView.onRetry();
        }
    }

    /**
     * Refreshes the shared static userId from AppConfig before each page load.
     */
    public void loadPageData(int requestType) {
        if (activity == null)
            return;
        if (speedModel != null) {
            Logger2.d("HomeNetSpeedPresenter", "---loadPageData----- requestType = " + requestType);
            userId = AppConfig.getInstance().getUserId();
            speedModel.loadPage(userId, requestType);
        }
    }

    public void loadRewardData() {
        if (rewardCodeModel != null) {
            rewardCodeModel.load();
        }
    }

    public void showSignReward(SignRewardBean signRewardBean) {
        if (homeView != null) {
            homeView.onSignRewardReceived(signRewardBean);
        }
    }

    /**
     * The InfoModel is built on the first call and reused afterwards. Success only signals the
     * view with onVisible; an error is shown as a toast.
     */
    public void loadBalance() {
        if (balanceModel == null) {
            balanceModel = new InfoModel(new DailyTaskCallback<Object>() {
                @Override
                public void onSuccess(Object data, int requestType) {
                    if (homeView != null) {
                        homeView.onVisible();
                    }
                }

                @Override
                public void onError(String message, int requestType) {
                    ToastUtils.show(message);
                }
            });
        }
        balanceModel.load();
    }

    public View getHeaderView() {
        if (homeView != null) {
            return homeView.getRootView();
        }
        return null;
    }

    /**
     * After the reward is handed to the view, the stored flow reward gold and flow count are reset
     * to zero.
     */
    public void onFlowReward(FlowRewardBean flowRewardBean) {
        if (homeView != null) {
            homeView.onFlowReward(flowRewardBean);
        }
        PreferenceStore.putDouble("KEY_FLOW_REWARD_GOLD", 0.0d);
        PreferenceStore.putLong("KEY_FLOW_COUNT", 0L);
    }

    /**
     * Answers the speed, reward, task and walk models. Results that arrive after the activity is
     * gone are dropped. Only List data reaches the view, but any success, list or not, schedules
     * the reward reload.
     */
    @Override
    public void onSuccess(Object data, int requestType) {
        if (homeView == null || isActivityGone())
            return;
        if (data instanceof List) {
            List dataList = (List) data;
            homeView.onDataLoaded(dataList);
        }
        // Reward info is reloaded 300 ms after each success.
        DelayHelper.postDelayed(new DelayTask() {
            @Override
            public void run() {
                reloadRewardInfo();
            }
        }, 300L);
    }

    public void resumeView() {
        if (homeView != null) {
            homeView.onResume();
        }
    }

    /**
     * Only the speed, reward and walk models are told; the task and cash models receive no
     * lifecycle calls here.
     */
    public void onDestroy() {
        if (homeView != null) {
            homeView.onEmptyClick();
        }
        if (speedModel != null)
            speedModel.onDestroy();
        if (rewardModel != null)
            rewardModel.onDestroy();
        if (walkModel != null)
            walkModel.onDestroy();
    }

    public void onShow() {
        if (homeView != null) {
            homeView.stopFloatingWidget();
        }
    }

    public void reloadRewardInfo() {
        if (activity == null)
            return;
        if (rewardModel != null) {
            String userId = AppConfig.getInstance().getUserId();
            rewardModel.load(userId);
        }
    }

    public void onHide() {
        if (homeView != null) {
            homeView.onTaskClick();
        }
    }

    /**
     * Only the list reaches the view; taskStatus is not used.
     */
    public void showHeaderTasks(List<MainHeaderTaskBean> taskList, String taskStatus) {
        if (homeView == null)
            return;
        homeView.onTaskListUpdated(taskList);
    }

    public void onPageChanged(int state, int position) {

    }

    /**
     * Stops the same three models that onDestroy releases.
     */
    public void onStop() {
        if (homeView != null) {
            homeView.onDestroy();
        }
        if (speedModel != null)
            speedModel.onStop();
        if (rewardModel != null)
            rewardModel.onStop();
        if (walkModel != null)
            walkModel.onStop();
    }

    @Override
    public void onError(String message, int requestType) {
        if (homeView != null && !isActivityGone()) {
            homeView.onLoadFailed(message);
        }
    }

    public void submitRewardCode(String code) {
        if (rewardCodeModel != null) {
            rewardCodeModel.submit(code);
        }
    }

    public void setCallback(SpeedCallback callback) {
        this.callback = callback;
    }

    public HomeStepView getView() {
        if (homeView != null) {
            return homeView;
        }
        return null;
    }

    public void refreshData() {
        if (homeView != null) {
            homeView.hide();
        }
    }

    /**
     * No null checks: the constructor always assigns the view and these models. The bundle goes to
     * the view's onCreate.
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        homeView.onCreate(savedInstanceState);
        speedModel.onSaveInstanceState(savedInstanceState);
        rewardModel.onSaveInstanceState(savedInstanceState);
    }

    /**
     * As in loadPageData and updateSpeed, the user id comes from AppConfig; no report is sent when
     * it is empty.
     */
    public void reportEvent(String tips) {
        String userId = AppConfig.getInstance().getUserId();
        if (cashModel != null && !TextUtils.isEmpty(userId)) {
            cashModel.report(userId, tips);
        }
    }

    public void notifyDataChanged() {
        if (homeView != null) {
            homeView.onShow();
        }
    }
}
