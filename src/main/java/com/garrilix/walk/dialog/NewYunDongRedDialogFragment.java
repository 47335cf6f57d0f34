/*
 * Shows a step-reward dialog; the caller passes the task id and position through showWithTask.
 * setupViews wires the close and claim buttons and plays a finger guide animation until the first
 * claim clears a preference flag. It also loads a bottom ad unless the app is ad-free. A claim
 * click builds a RewardVideoParam from the stored task id and position, passes it to
 * requestRewardVideo, then closes. A close click can be delayed under a config condition and posts
 * close events chosen by position.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.AdPresenter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.RewardVideoParam;
import com.garrilix.common.bean.qcjb.BottomADParam;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.TabBarEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdSwitchConfig;
import unnamed.ClickCounter;
import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.EventTracker;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 运动红包弹框
 */
public class NewYunDongRedDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private String taskId;
    /**
     * Compared with the YunDongEvent position constants on close and forwarded in the reward
     * request.
     */
    private int position;
    private LottieAnimationView guideAnimation;
    /**
     * Preference key whose missing value reads as true, so the guide shows until the first claim
     * writes false.
     */
    private String guideKey = "new_yun_dong_red_dialog_guide_view_key";


    public static NewYunDongRedDialogFragment newInstance() {
        NewYunDongRedDialogFragment fragment = new NewYunDongRedDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ad-free users get the container hidden; otherwise each call creates a new presenter typed by
     * the param's module type and shows it in the container.
     */
    private void loadAd(FrameLayout container, BottomADParam param) {
        if (AppContext.instance.isAdFree()) {
            container.setVisibility(View.GONE);
        } else {
            AdPresenter presenter = new AdPresenter(context);
            presenter.setAdType(1, param.getModule_type());
            presenter.show(container, context);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.closeIv) {
            // Closing waits 1500 ms only when the switch is 1 and the counter equals 111; the
            // events below are posted right away in either case.
            if (AdSwitchConfig.config.getXxlWrongClickSwitch() == 1 && ClickCounter.getCount() == 111) {
                DelayHelper.postDelayed(new DelayTask() {
                    @Override
                    public void run() {
                        closeDialog();

                    }
                }, 1500L);
            } else {
                closeDialog();
            }

            // Only the red-packet and step positions post a GoldCloseEvent; any other position
            // posts nothing.
            if (YunDongEvent.POSITION_RED == position) {
                EventBus.getDefault().post(new GoldCloseEvent("金币领取", false));
            } else if (YunDongEvent.POSITION_STEP == position) {
                EventBus.getDefault().post(new GoldCloseEvent("计步领取", false));
            }

            // TabBarEvent(true) is held back while the main guide is on screen.
            if (!GuideMainUtils.isGuideShowing()){
                EventBus.getDefault().post(new TabBarEvent(true));

            }

        } else if (id == R.id.btnIv) {
            // Clearing the flag here hides the guide animation the next time the dialog opens.
            PreferenceStore.putBoolean(guideKey, false);
            EventTracker.getInstance().track(AppContext.instance, "26_cdyb_mdsj");

            // The reward is requested while the fragment is still attached, then the dialog
            // closes.
            requestReward();
            closeDialog();
        }
    }

    /**
     * Uses the taskId and position stored by showWithTask; before that call they are null and 0.
     */
    private void requestReward() {
        RewardVideoParam param = new RewardVideoParam();
        param.setType(21000);
        param.setTaskId(taskId);
        param.setPosition(position);
        requestRewardVideo(param);
    }


    @Override
    protected void setupViews(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }

        logTag = "YunDongRedDialogFragment";

        ImageView btnIv = (ImageView) view.findViewById(R.id.btnIv);
        closeView = (ImageView) view.findViewById(R.id.closeIv);
        FrameLayout rewardAdFl = (FrameLayout) view.findViewById(R.id.fl_ad_container);
        guideAnimation = (LottieAnimationView) view.findViewById(R.id.clickGetGoldShouZhiTv);


        closeView.setOnClickListener(this);
        btnIv.setOnClickListener(this);

        btnIv.setVisibility(View.VISIBLE);
        btnIv.setAnimation(AnimationUtils.loadAnimation(context, R.anim.dialog_double_btn_anim));

        // Defaults to true, so a first-time user sees the guide.
        boolean guide = PreferenceStore.getBoolean(guideKey, true);
        if (guide) {
            guideAnimation.setVisibility(View.VISIBLE);
            guideAnimation.playAnimation();
        }

        loadAd(rewardAdFl, new BottomADParam(true, "领金币弹窗底部广告", ""));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_yun_dong_red;
    }

    /**
     * Package-private and final so the delayed task in onClick can call it; it always dismisses
     * through dismissDialog(true).
     */
    final void closeDialog() {
        super.dismissDialog(true);
    }

    /**
     * Stores the task fields before show, because the claim click reads them later.
     */
    public void showWithTask(FragmentManager manager, String tag, String taskId, int position) {
        this.taskId = taskId;
        this.position = position;
        Logger2.d(logTag, "taskId = " + taskId);
        super.show(manager, tag);
        pageName = "运动红包弹窗";
    }


}
