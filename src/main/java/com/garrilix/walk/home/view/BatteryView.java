/*
 * Shows the device battery as a progress bar, a percentage label and one of two button layouts,
 * switching between a charging look and a not-charging look. updateBatteryUI is the single refresh
 * path: it reads the level and charging state from BatteryUtil, restyles the label, the button
 * text and the bar, then shows or hides the two Lottie animations. initView binds every child view
 * and runs one refresh with status 0, and onAttachedToWindow restarts the animations when
 * charging. The save-power text and the reward view get the two click listeners.
 */
package com.garrilix.walk.home.view;

import android.content.Context;
import android.graphics.Color;
import android.os.BatteryManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.presenter.HomeStepPresenter;
import com.garrilix.walk.utils.BatteryUtil;

import unnamed.AdSwitchConfig;
import unnamed.Logger2;

public class BatteryView extends LinearLayout {

    private LinearLayout chargeLayout;
    private LinearLayout unchargeLayout;
    private LottieAnimationView chargingAnimation;
    private LottieAnimationView scanAnimation;
    private BatteryProgressView batteryProgressView;
    private TextView currentPowerText;
    private TextView batteryPercentageTv;
    private TextView chargeTextView;
    private RelativeLayout rewardGoldLay;
    /**
     * Read only by the debug log lines; setBatteryStatus and updateBatteryUI write it, and a
     * charging refresh replaces the passed value with BATTERY_STATUS_CHARGING.
     */
    private int batteryStatus;
    private RotateAnimation rotateAnimation;
    /**
     * Set in initView; the time-text helpers and updateBatteryUI return early while it is null.
     */
    private Context context;
    private View rootView;
    private View unchargeView;
    public BatteryView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    /**
     * Visibility changes at once, while cancelAnimation is posted to each view's queue so it runs
     * later on the UI thread; scanAnimation only goes INVISIBLE and keeps its space, while
     * chargingAnimation goes GONE.
     */
    private void hideChargingAnimation() {
        scanAnimation.setVisibility(INVISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.cancelAnimation();
            }
        });

        chargingAnimation.setVisibility(GONE);
        chargingAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingAnimation.cancelAnimation();
            }
        });
    }

    /**
     * Mirror of hideChargingAnimation: both views are made visible first and playAnimation is
     * posted to run afterwards on the UI thread.
     */
    private void showChargingAnimation() {
        scanAnimation.setVisibility(VISIBLE);
        scanAnimation.post(new Runnable() {
            @Override
            public void run() {
                scanAnimation.playAnimation();
            }
        });

        chargingAnimation.setVisibility(VISIBLE);
        chargingAnimation.post(new Runnable() {
            @Override
            public void run() {
                chargingAnimation.playAnimation();
            }
        });
    }

    /**
     * Treats level × 12.2 as minutes on battery, then floor(/60) gives whole hours and the
     * remainder gives minutes; a zero part is left out, so a level of 0 yields an empty string and
     * a null context yields "0分钟".
     */
    private String getUsedRemainingTimeText() {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.append(0).append("分钟").toString();
        }
        int leftBattery = BatteryUtil.getBatteryLevel(context);
        double hour = leftBattery * 12.2;

        int minute = (int) Math.floor(hour / 60.0);
        // The cast binds before %, so fractional minutes are dropped before the remainder is
        // taken.
        int minute_ = (int) hour % 60;
        if (minute > 0) {
            sb.append(minute).append("小时");
        }
        if (minute_ > 0) {
            sb.append(minute_).append("分钟");
        }
        Logger2.d("BatteryView", "UsedRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);

        return sb.toString();
    }

    /**
     * Order matters: updateBatteryUI returns early if any view it uses is still null, so the first
     * refresh must come after all the findViewById lookups.
     */
    private void initView(Context context) {
        if (context == null)
            return;
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.battery_view_layout, this, true);
        if (rootView == null)
            return;
        rewardGoldLay = rootView.findViewById(R.id.battery_bg_lay);
        chargingAnimation = rootView.findViewById(R.id.charging_run); //充电跑步动画
        batteryProgressView = rootView.findViewById(R.id.powerView);
        currentPowerText = rootView.findViewById(R.id.currentPowerText);
        batteryPercentageTv = rootView.findViewById(R.id.battery_percentage_tv);
        chargeTextView = rootView.findViewById(R.id.chargeTextTv);

        scanAnimation = rootView.findViewById(R.id.ll_anmation_scan);
        chargeLayout = rootView.findViewById(R.id.chargeLay);
        unchargeLayout = rootView.findViewById(R.id.unchargeLay);
        unchargeView = rootView.findViewById(R.id.unchargeView);
        // Starting green gradient, the same pair updateBatteryUI uses above 20%.
        batteryProgressView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
        // A full turn about the view's own centre every 800 ms, linear and repeating without end.
        rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800);//设置动画持续时间
        rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setStartOffset(10);//执行前的等待时间

        // When charging, this 0 is overwritten inside updateBatteryUI; otherwise it is only
        // logged.
        updateBatteryUI(0);
        //按钮触发【一键省电】
        chargeTextView.setOnClickListener(new PowerSaveClickListener(this));

        unchargeView.setOnClickListener(new PowerRewardClickListener(this));
        setClipChildren(false);
    }

    public View getRewardGoldLay() {
        return rewardGoldLay;
    }

    /**
     * Only the Lottie animations are restarted here; the rest of the UI keeps what the last
     * updateBatteryUI call set.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (BatteryUtil.isCharging(context))
            showChargingAnimation();
    }

    /**
     * Treats (max level − level) × 1.5 as minutes to full. Example: max 100 and level 20 give 80 ×
     * 1.5 = 120, so 2 hours and a 0 remainder, yielding "2小时" with no minutes part; a full battery
     * yields an empty string.
     */
    private String getChargingRemainingTimeText() {
        StringBuilder sb = new StringBuilder();
        if (context == null) {
            return sb.append(0).append("分钟").toString();
        }
        int total = BatteryUtil.getMaxBatteryLevel(context);
        int leftBattery = total - BatteryUtil.getBatteryLevel(context);
        double hour = leftBattery * 1.5;

        int minute = (int) Math.floor(hour / 60.0);
        int minute_ = (int) hour % 60;
        if (minute > 0) {
            sb.append(minute).append("小时");
        }
        if (minute_ > 0) {
            sb.append(minute_).append("分钟");
        }
        Logger2.d("BatteryView", "ChangingRemainingTime  leftBattery = " + leftBattery + " BatteryStatus = " + batteryStatus);

        return sb.toString();
    }

    /**
     * Only stores the value; nothing is redrawn, and the next updateBatteryUI overwrites it with
     * its own argument.
     */
    public void setBatteryStatus(int status) {
        batteryStatus = status;
    }

    //根据充电状态刷新电量显示
    public void updateBatteryUI(int status) {
        // Every view touched below must be bound; before initView finishes, or if a lookup failed,
        // the call does nothing.
        if (context == null || batteryProgressView == null || currentPowerText == null
                || batteryPercentageTv == null || chargingAnimation == null
                || chargeTextView == null || chargeLayout == null)
            return;
        batteryStatus = status;
        int percentage = BatteryUtil.getBatteryLevel(context);
        Logger2.d("BatteryView", "updateBatteryUI  level = " + percentage + " BatteryStatus = " + batteryStatus);

        // The charging decision comes from BatteryUtil, not from the status argument.
        boolean isCharging = BatteryUtil.isCharging(context);
        // The label shows the raw level; the 1..100 clamp below applies only to the bar.
        batteryPercentageTv.setText(String.valueOf(percentage + "%"));
        if (isCharging) {
            chargeLayout.setVisibility(View.VISIBLE);
            unchargeLayout.setVisibility(View.INVISIBLE);
            //正在充电
            currentPowerText.setVisibility(GONE);
            batteryPercentageTv.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.battery_charge, 0, 0, 0);
            batteryPercentageTv.setTextColor(Color.parseColor("#008140"));
            // A disabled view does not deliver clicks, so PowerSaveClickListener cannot fire while
            // charging.
            chargeTextView.setEnabled(false);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            chargeTextView.setTextColor(Color.parseColor("#56685B"));
            chargeTextView.setText("充电赚金币中...");
            chargeLayout.setBackgroundResource(R.drawable.bg_3da97c_radius_30);
            batteryStatus = BatteryManager.BATTERY_STATUS_CHARGING;

            getChargingRemainingTimeText();
        } else {
            batteryPercentageTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            batteryPercentageTv.setTextColor(context.getColor(R.color.textColor33));
            chargeTextView.setEnabled(true);
            currentPowerText.setVisibility(VISIBLE);

            chargeTextView.setTextColor(Color.WHITE);
            chargeTextView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_battery_charge, 0, 0, 0);
            chargeTextView.setText("一键省电");
            hideChargingAnimation();
            chargeLayout.setBackgroundResource(R.drawable.bg_1ce9b2_radius_30_g);
            getUsedRemainingTimeText();
            // Clamp to 1..100 so the bar never draws empty: 0 or below shows as 1, above 100 shows
            // as 100.
            if (percentage > 100) {
                percentage = 100;
            }
            if (percentage <= 0) {
                percentage = 1;
            }
            // Any running fill animation is stopped before the static progress is set.
            batteryProgressView.stopAnimation();
            //电量低于20时使用警示色
            if (percentage <= 20) {
                batteryProgressView.setGradientColors(Color.parseColor("#D63810"), Color.parseColor("#FF8975"));
            } else {
                batteryProgressView.setGradientColors(Color.parseColor("#03DE7C"), Color.parseColor("#1CE9B2"));
            }
            batteryProgressView.setProgress(percentage);
        }


        // Here percentage is unclamped: at 100 or more the bar is reset, otherwise its charging
        // animation runs.
        if (isCharging) {
            if (percentage >= 100) {
                batteryProgressView.reset();
            } else {
                batteryProgressView.startAnimation();
            }
        }

        if (!isCharging) {
            chargeLayout.setVisibility(View.INVISIBLE);
            unchargeLayout.setVisibility(View.VISIBLE);
            // Four backgrounds: the ad switch picks the base set, and canShowChargeReward picks
            // the reward variant within it.
            if (AdSwitchConfig.config.isCd_reward_ad()) {
                if (HomeStepPresenter.canShowChargeReward()) {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward);
                } else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se);
                }
            } else {
                if (HomeStepPresenter.canShowChargeReward()) {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_reward_b);
                } else {
                    unchargeLayout.setBackgroundResource(R.mipmap.button_lingqu_se_b);
                }
            }
        }
        // Runs on every refresh, so each call restarts or cancels both Lottie animations.
        if (isCharging) {
            showChargingAnimation();
        } else {
            hideChargingAnimation();
        }
    }
}
