/*
 * Shows a draggable floating reward bubble in a WindowManager window, with a circular progress bar
 * toward a reward and looping Lottie animations once it is claimable. initViews must run first: it
 * inflates the bubble, sizes the bar, adds the window and starts an orientation listener that
 * counter-rotates the bubble; showView moves it to another activity, and hideView and removeView
 * take it down. A drag moves the window and, on release, a background thread glides it to the
 * nearer edge. Fetch results and onTaskComplete set the isTaskDone and isTodayDone flags that gate
 * clicks, and the dialog callback picks the ad and restarts the cycle.
 */
package com.garrilix.walk.home.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.garrilix.ad.msdk.presenter.AdPresenterFactory;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.bean.walk.DpRewardData;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.utils.DateUtil;
import com.garrilix.common.utils.DensityUtil;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.SwitchConfig;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.walk.R;
import com.garrilix.walk.dialog.DpRewardDialogFragment;
import com.garrilix.walk.home.presenter.WalkHomePresenter;
import com.garrilix.walk.widget.CustomCircleProgressBar;

import org.aspectj.lang.JoinPoint;

import unnamed.AdRequest;
import unnamed.AdRequestListener;
import unnamed.AdSwitchConfig;
import unnamed.AspectExecutor;
import unnamed.EventTracker;
import unnamed.JoinPointFactory;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.PresenterLifecycle;
import unnamed.RewardDialogCallback;
import unnamed.TaskView;

/**
 * Registers itself with the progress bar as a TaskView in initViews and as the bubble's click
 * listener in addToWindow; onTaskComplete is the TaskView hook that switches the bubble into its
 * ready state.
 */
public class DpRewardView implements View.OnClickListener, TaskView {

    /**
     * Progress step handed to the bar by updateCircleProgress; updateMaxProgress uses the same
     * factor 6, so a configured count of 3 gives a maximum of 18, equal to three of these steps.
     */
    public static int addProgress = 6;
    private Context context;
    /**
     * Set only by showView; while it is null, isActivityUnavailable returns true and the ad,
     * dialog and fetch-result methods return early.
     */
    private FragmentActivity activity;
    /**
     * Non-null means the bubble has been given to a window; addToWindow returns early while it is
     * set, and hideView, removeView and a failed addView clear it so the next addToWindow builds
     * fresh parameters.
     */
    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View rootView;
    private WalkHomePresenter presenter;
    /**
     * Last window position, written by the slide thread and read by addToWindow so a re-added
     * bubble reappears where it stopped; a lastY of 0 or less falls back to two thirds of the
     * screen height.
     */
    private int lastX;
    private int lastY;
    // 手指当前触摸位置的(x, y)坐标
    private float touchX;
    private float touchY;
    private float downX;        // 按下时的X
    private float downY;        // 按下时的Y
    private int screenWidth;// 屏幕宽度
    /**
     * volatile because the slide thread reads it in its loop while the UI thread clears it in
     * hideView or removeView.
     */
    private volatile boolean isSliding;// 是否允许滑行
    private int slideSpeed;// 滑行速度
    private Runnable slideRunnable;
    /**
     * Identity of the newest slide thread; an older thread sees it changed and leaves its loop, so
     * only one thread moves the bubble at a time.
     */
    private volatile Thread slideThread;
    private CustomCircleProgressBar progressBar;
    private ImageView redPacketImg;
    private LottieAnimationView animationView;
    private LottieAnimationView guideAnimationView;
    private RelativeLayout guideLayout;
    private PresenterLifecycle listener;
    private DpRewardDialogFragment rewardDialog;
    /**
     * Progress is full and the reward can be claimed; cleared by resetViews, updateMaxProgress and
     * onFetchSuccess, set by onTaskComplete and by finished or done fetch results.
     */
    private boolean isTaskDone;
    /**
     * Once true, showView does nothing and clicks only show the completed toast; set by a finished
     * fetch result and cleared by an unfinished one.
     */
    private boolean isTodayDone;
    private String redAmount;
    private String gold;
    /**
     * 4dp converted to pixels, applied to the guide layout on three sides while the guide
     * animation plays and reset to zero by resetViews.
     */
    private int padding;

    public DpRewardView(Context context, WalkHomePresenter presenter) {
        this.context = context;
        this.presenter = presenter;
    }

    /**
     * Last degree applied by rotateView, so repeated sensor callbacks in the same bucket start no
     * new animation.
     */
    private int rotation;

    /**
     * Turns the bubble opposite to the device tilt so it stays upright: 90 gives -90, 270 gives
     * 90, 180 gives 180 and anything else 0, each as a 300 ms animation to that absolute angle.
     * Does nothing before initViews or after removeView, since rootView is null then.
     */
    private void rotateView(int rotation) {
        if (rootView == null) return;
        if (this.rotation != rotation) {
            this.rotation = rotation;
            if (rotation == 90) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", -90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (rotation == 180) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 180);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else if (rotation == 270) {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 90);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            } else {
                rotationAnimator = ObjectAnimator.ofFloat(rootView, "rotation", 0);
                rotationAnimator.setDuration(300);
                rotationAnimator.start();
            }
        }
    }

    /**
     * Kept so onDestroy can cancel a running rotation animation.
     */
    private ObjectAnimator rotationAnimator;

    /**
     * Glides the bubble horizontally to the nearer edge after a drag. With a 1080 px screen, a
     * release at rawX 400 is left of 540, so the speed is -80; from x = 300 the steps are 220,
     * 140, 60, then -20 clamped to 0, which ends the slide after four 10 ms ticks.
     */
    private void slideToEdge(int rawX) {
        if (rawX < screenWidth / 2) {
            // 需要向左滑行
            slideSpeed = -80;
        } else {
            // 向右滑行
            slideSpeed = 80;
        }
        isSliding = true;
        // The runnable is built once and reused. Each call starts a new thread that replaces any
        // earlier one and runs until isSliding is cleared, either here at an edge or by hideView
        // or removeView.
        if (slideRunnable == null) {
            slideRunnable = new Runnable() {
                @Override
                public void run() {
                    // Checks both the flag and the thread identity on each tick, so a cleared flag
                    // or a newer slide thread stops this one.
                    while (isSliding && Thread.currentThread() == slideThread) {
                        // Snapshots the fields because removeView can null them on the UI thread
                        // in the middle of the loop.
                        final View view = rootView;
                        final WindowManager manager = windowManager;
                        if (view == null || manager == null) {
                            break;
                        }
                        layoutParams.x = layoutParams.x + slideSpeed;
                        // The left edge clamps to 0 and the right edge keeps the bubble's width on
                        // screen. Either one ends the slide.
                        if (layoutParams.x <= 0) {
                            layoutParams.x = 0;
                            isSliding = false;
                        } else if (layoutParams.x >= screenWidth - view.getMeasuredWidth()) {
                            layoutParams.x = screenWidth - view.getMeasuredWidth();
                            isSliding = false;
                        }
                        // Re-checks the live fields; if the bubble was removed meanwhile, the loop
                        // exits instead of re-adding it.
                        if (rootView != null && windowManager != null) {
                            if (!isViewAttached()) {
                                manager.addView(view, layoutParams);
                            }
                            // The layout update is posted to the view's UI thread; this thread
                            // only computes positions and sleeps.
                            view.post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            manager.updateViewLayout(
                                                    view, layoutParams);
                                        }
                                    });

                            // Stores the position so a later addToWindow restores it.
                            lastX = layoutParams.x;
                            lastY = layoutParams.y;
                            try {
                                // 10 ms between 80 px steps sets the glide speed.
                                Thread.sleep(10);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            break;
                        }
                    }
                }
            };
        }
        slideThread = new Thread(slideRunnable);
        slideThread.start();
    }

    /**
     * Receives the reward dialog's button results; it is set on the dialog each time
     * showRewardDialog runs.
     */
    private RewardDialogCallback callback = new RewardDialogCallback() {

        // Double claim: resets the close counter, plays a reward ad and logs the click.
        @Override
        public void onDoubleClick() {
            clickCount = 0;
            showRewardAd(); // 双倍领取
            EventTracker.getInstance().track(AppContext.pageSource, "spzqjl_double_click");
        }

        // Close without claiming: returns the bubble to its idle look, counts the close, shows an
        // extra interstitial only when the sspgbhbcp switch is on, recalculates the maximum so a
        // new cycle starts, and tells the listener the reward flow has ended.
        @Override
        public void onCloseReward() {
            resetViews();// 重置状态
            clickCount++;
            if (SwitchConfig.INSTANCE.isEnabled("sspgbhbcp")) {
                showSspInterAd();
            }
            // 更新进度开始新的循环
            updateMaxProgress();
            if (listener != null) {
                listener.onRewardFinished();
            }
        }

        // Normal claim: resets the close counter and plays a standard interstitial.
        @Override
        public void onNormalClick() {
            clickCount = 0;
            showNormalInterAd(); // 普通领取
            EventTracker.getInstance().track(AppContext.pageSource, "spzqjl_normal_click");
        }
    };
    /**
     * True until showView has supplied an activity, and again once that activity is finishing or
     * destroyed.
     */
    private boolean isActivityUnavailable() {
        return activity == null  || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Counts consecutive dialog closes; a double or normal claim sets it back to zero.
     */
    private int clickCount = 0;

    /**
     * Each ad method returns early when the activity is gone and also needs context to be an
     * Activity; context comes from the constructor and is replaced by showView.
     */
    private void showSspInterAd() {
        if (isActivityUnavailable()) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            InterFullSinglePresenter.Companion
                    .getInstance(activity)
                    .showAd(1069, activity);
        }
    }

    private void showNormalInterAd() {
        if (isActivityUnavailable()) {
            return;
        }
        if (context instanceof Activity) {
            AdPresenterFactory
                    .getPresenter((Activity) context)
                    .showAd(1050, (Activity) context);
        }
    }

    /**
     * Builds an AdRequest with the REWARD_TYPE params and no callback, and passes the presenter a
     * listener built on that same request.
     */
    private void showRewardAd() {
        if (isActivityUnavailable()) return;
        if (context instanceof Activity) {
            BestInterFullRewardAdPresenter rewardPresenter =
                    BestInterFullRewardAdPresenter.Companion.getInstance((Activity) context);
            AdRequest adRequest = new AdRequest((Activity) context, 16000);
            adRequest.setParams(RewardEvent.REWARD_TYPE, "", "");
            adRequest.setCallback(null);
            rewardPresenter.showAd(
                    (Activity) context,
                    adRequest.build(),
                    new AdRequestListener(adRequest));
        }
    }

    /**
     * Adds the bubble to a window and wires its touch and click handling; rootView must already be
     * inflated by initViews, and repeat calls return at once while windowManager is set.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void addToWindow() {
        if (windowManager != null) {
            return;
        }
        screenWidth = DensityUtil.getScreenWidth(context);
        layoutParams = new WindowManager.LayoutParams();
        // Inside an Activity the bubble joins that activity's window as an ordinary application
        // window; otherwise it needs a system window type that depends on the API level.
        if (context instanceof Activity) {
            windowManager = ((Activity) context).getWindowManager();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        } else {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
        }
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input stays with the window below; top-left gravity makes x and y
        // absolute pixel offsets from the screen corner.
        layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        int x = Math.max(lastX, 0);
        layoutParams.x = x;
        // First placement defaults to the left edge and two thirds down, e.g. y = 1280 on a 1920
        // px screen.
        int y = lastY > 0 ? lastY : DensityUtil.getScreenHeight(context) * 2 / 3;
        layoutParams.y = y;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Measures with unspecified specs before adding, so the measured width and height are
        // ready for drag centring and for the slide's right edge.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(w, h);

        // A failed addView clears windowManager so a later call retries from scratch; the
        // listeners below are still attached to rootView.
        try {
            Log.e("DpRewardView", "initView addView mRootLay mContext = " + context);
            windowManager.addView(rootView, layoutParams);
        } catch (Exception e) {
            e.printStackTrace();
            windowManager = null;
            Log.e("DpRewardView", "initView addView Exception  e = " + e.getMessage());
        }
        rootView.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // Every event recentres the bubble under the finger, lifted 25 px: a 120
                        // px wide view touched at rawX 500 gets x = 440.
                        layoutParams.x = ((int) event.getRawX() - rootView.getMeasuredWidth() / 2);
                        layoutParams.y = ((int) event.getRawY() - rootView.getMeasuredHeight() / 2 - 25);
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                touchX = rawX;
                                touchY = rawY;
                                downX = rawX;
                                downY = rawY;
                                break;
                            case MotionEvent.ACTION_MOVE:
                                touchX = rawX;
                                touchY = rawY;
                                // Moves of 20 px or less on both axes from the press point are
                                // treated as a tap and do not move the window.
                                if (Math.abs(touchX - downX) > 20 || Math.abs(touchY - downY) > 20) {
                                    // Re-adds the view if it has been detached, so dragging still
                                    // works after the window dropped it.
                                    if (!isViewAttached()) {
                                        windowManager.addView(rootView, layoutParams);
                                    }
                                    windowManager.updateViewLayout(rootView, layoutParams);
                                }
                                break;
                            // On release after a drag of 20 px or more, the bubble glides to the
                            // nearer edge; a tap leaves the window where it was.
                            case MotionEvent.ACTION_UP:
                                // 根据上次手指离开屏幕时X坐标位置，判断停靠在左边还是右边
                                if (Math.abs(touchX - downX) < 20 && Math.abs(touchY - downY) < 20) {
                                } else {
                                    slideToEdge((int) rawX);
                                }
                        }
                        // Returning false lets the view's own handling run, so a tap still reaches
                        // onClick.
                        return false;
                    }
                });
        rootView.setOnClickListener(this);
        // If the reward became ready while the bubble was off screen, re-adding it restores the
        // ready animations.
        if (isTaskDone) {
            showRewardAnimation();
            showGuideAnimation();
        }
    }

    /**
     * Clicks go through handleCircleClick, so a join point is built and the click runs under
     * AspectExecutor.
     */
    @Override
    public void onClick(View view) {
        handleCircleClick(view);
    }

    /**
     * Plays the looping guide animation from the rewardguide assets; guideLayout is assumed
     * inflated whenever guideAnimationView is, since initViews sets both.
     */
    private void showGuideAnimation() {
        if (guideAnimationView == null) {
            return;
        }
        guideLayout.setPadding(padding, padding, padding, 0);
        guideAnimationView.setVisibility(View.VISIBLE);
        guideAnimationView.loop(true);
        guideAnimationView.setImageAssetsFolder("rewardguide");
        guideAnimationView.setAnimation("reward_guide.json");
        guideAnimationView.addAnimatorListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {}

                    @Override
                    public void onAnimationEnd(Animator animation) {}

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        guideAnimationView.playAnimation();
    }

    /**
     * Plays the looping ready animation in place of the red packet image; when it ends, the image
     * comes back, the animation hides and progress returns to 0.
     */
    private void showRewardAnimation() {
        if (animationView == null) {
            return;
        }
        animationView.setVisibility(View.VISIBLE);
        animationView.loop(true);
        animationView.setImageAssetsFolder("dpreward");
        animationView.setAnimation("dp_reward.json");
        animationView.addAnimatorListener(
                new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (redPacketImg != null) redPacketImg.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (redPacketImg != null) {
                            redPacketImg.setVisibility(View.VISIBLE);
                        }
                        if (animationView != null) {
                            animationView.setVisibility(View.GONE);
                        }
                        if (progressBar != null) {
                            progressBar.setProgress(0);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {}

                    @Override
                    public void onAnimationRepeat(Animator animation) {}
                });
        animationView.playAnimation();
    }

    /**
     * Static description of the onClick execution join point, built once when the class loads and
     * reused for every click.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoint();
    }

    private static void initJoinPoint() {
        JoinPointFactory factory = new JoinPointFactory("DpRewardView.java", DpRewardView.class);
        onClickStaticPart =
                factory.makeStaticPart(
                        "method-execution",
                        factory.makeMethodSig(
                                "1",
                                "onClick",
                                "com.garrilix.walk.home.view.DpRewardView",
                                "android.view.View",
                                "v",
                                "",
                                "void"),
                        618);
    }

    /**
     * Packs this view, the clicked View and a fresh join point into a DpRewardClickInvoker and
     * hands it to AspectExecutor.
     */
    private void handleCircleClick(View v) {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
        AspectExecutor.getInstance()
                .execute(new DpRewardClickInvoker(new Object[] {this, v, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Click body, static with the instance passed in: a finished day only shows a toast, a bubble
     * whose progress is not full ignores the click, and a ready bubble notifies the listener and
     * logs the circle click.
     */
    static final void handleCircleClick_aroundBody1_advice(
            DpRewardView rewardView, View v, JoinPoint joinPoint) {
        Logger2.d("DpRewardView", "isTaskDone = " + rewardView.isTaskDone + " isTodayDone = " + rewardView.isTodayDone);
        if (rewardView.isTodayDone) {
            ToastUtils.show("今天的奖励任务已完成！");
            return;
        }
        if (!rewardView.isTaskDone) {
            return;
        }
        if (rewardView.listener != null) {
            rewardView.listener.onCircleClick();
        }
        EventTracker.getInstance().track(AppContext.pageSource, "vediopg_circle_click");
    }

    /**
     * Marks the reward claimable so the next click reaches the listener, then starts the guide and
     * ready animations.
     */
    @Override
    public void onTaskComplete() {
        // 权重进度已经满了
        Logger2.d("DpRewardView", " isTaskDone = " + isTaskDone);
        isTaskDone = true;
        showGuideAnimation();
        showRewardAnimation();
    }

    /**
     * Toasts when the withdraw task has a positive count equal to its target and is not yet
     * withdrawn: 5 of 5 toasts, while 0 of 0 or 4 of 5 does not.
     */
    public void showWithdrawTaskToast(DailyTaskResultBean.Result result) {
        if (result == null) {
            return;
        }
        DailyTaskResultBean.Result.Task zqrwtx = result.getZqrwtx();
        if (zqrwtx != null) {
            int finish_num = zqrwtx.getFinish_num();
            int need_num = zqrwtx.getNeed_num();
            if (finish_num > 0 && finish_num == need_num && !zqrwtx.is_tx()) {
                ToastUtils.show("恭喜完成提现任务！\n返回每日任务可领取提现奖励");
            }
        }
    }

    /**
     * Reuses one dialog fragment: the first call creates it, later calls show it only if it is not
     * already showing, and ClickUtils.canClick throttles rapid calls. The callback is reattached
     * every time.
     */
    public void showRewardDialog(String money) {
        if (isActivityUnavailable()) {
            return;
        }
        if (!ClickUtils.canClick()) return;
        if (rewardDialog == null) {
            rewardDialog = DpRewardDialogFragment.newInstance();
            rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", money);
        } else {
            if (!rewardDialog.isShowing()) {
                rewardDialog.show(activity.getSupportFragmentManager(), "RewardDialog", money);
            }
        }
        rewardDialog.setCallback(callback);
    }

    /**
     * Feeds the bar only while the reward is not yet ready, so progress stops changing once
     * isTaskDone is set.
     */
    public void updateCircleProgress() {
        Logger2.i("DpRewardView", "setCircleProgress  isTaskDone = " + isTaskDone + " addProgress = " + addProgress);
        if (progressBar != null) {
            if (!isTaskDone) {
                progressBar.setProgress(addProgress);
            }
        }
    }

    /**
     * Must run before showView and the other UI methods: it inflates the bubble, sizes the
     * progress bar, registers this view as the bar's listener, adds the bubble to the window and
     * starts orientation tracking.
     */
    public void initViews(Bundle savedInstanceState) {
        if (context == null) return;
        int layoutId = R.layout.game_add_gold_view;
        rootView = LayoutInflater.from(context).inflate(layoutId, null);
        redPacketImg = rootView.findViewById(R.id.red_packet_img);
        animationView = rootView.findViewById(R.id.animation_view);
        guideAnimationView = rootView.findViewById(R.id.animation_guide);
        guideLayout = rootView.findViewById(R.id.games_add_gold_view);
        progressBar = rootView.findViewById(R.id.progressbar);
        padding = DensityUtil.dp2px(context, 4.0F);

        updateMaxProgress();
        progressBar.setRewardListener(this);
        isTaskDone = false;

        addToWindow();
        orientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // 默认0度
                int degree = 0;
                // Unknown orientation counts as upright.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    orientation = 0;
                }
                // Angles strictly between 45 and 135, 135 and 225, and 225 and 315 map to 90, 180
                // and 270. The exact borders, such as 45 or 135, and anything outside 45 to 315
                // stay 0, so orientation 100 rotates the bubble to -90.
                if (((orientation <= 315) && (orientation >= 45))) {
                    if (orientation > 45 && orientation < 135) {
                        // 屏幕顺时针旋转90度
                        degree = 90;
                    } else if (orientation > 135 && orientation < 225) {
                        // 屏幕顺时针旋转180度
                        degree = 180;
                    } else if (orientation > 225 && orientation < 315) {
                        // 屏幕顺时针旋转270度
                        degree = 270;
                    }
                }
                rotateView(degree);
            }
        };
        // Enables the sensor listener only when the device can detect orientation; otherwise it
        // stays disabled and the bubble never rotates.
        int rotation = orientationListener.canDetectOrientation() ? SensorManager.SENSOR_DELAY_NORMAL : 0;
        if (rotation == SensorManager.SENSOR_DELAY_NORMAL) {
            Logger2.i("DpRewardView", "canDetectOrientation");
            orientationListener.enable();
        } else if (rotation == 0) {
            Logger2.i("DpRewardView", "Cannot detect orientation");
            orientationListener.disable();
        }
    }

    // 重置ui状态
    public void resetViews() {
        // Returns the bubble to its idle look: image visible, progress 0, both animations hidden,
        // looping off and cancelled; isTodayDone and the window are left as they are.
        isTaskDone = false;
        if (redPacketImg != null) {
            redPacketImg.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
        }
        if (animationView != null) {
            animationView.setVisibility(View.GONE);
            animationView.loop(false);
            animationView.cancelAnimation();
        }
        if (guideAnimationView != null) {
            guideLayout.setPadding(0, 0, 0, 0);
            guideAnimationView.setVisibility(View.GONE);
            guideAnimationView.loop(false);
            guideAnimationView.cancelAnimation();
        }
    }

    /**
     * Stops any slide and takes the bubble out of the window at once, dropping rootView as well;
     * unlike after hideView, showView cannot bring it back until initViews inflates it again.
     */
    public void removeView() {
        isSliding = false;
        if (windowManager != null && rootView != null) {
            WindowManager manager = windowManager;
            View view = rootView;
            rootView = null;
            windowManager = null;
            // The fields are cleared before removal, so the slide thread and later calls see the
            // bubble as gone even if removal throws.
            manager.removeViewImmediate(view);
        }
    }

    /**
     * Reports whether rootView currently sits in a window; false once removeView has dropped it.
     */
    @TargetApi(19)
    private boolean isViewAttached() {
        if (rootView == null) return false;
        return rootView.isAttachedToWindow();
    }

    /**
     * Moves the bubble to the given activity: when it differs from the current one, the bubble
     * leaves the old window and the context switches before addToWindow runs. Exceptions are only
     * logged, and a finished day shows nothing.
     */
    public void showView(FragmentActivity activity) {
        Log.d(
                "DpRewardView",
                "showView isTodayDone = "
                        + isTodayDone
                        + " activity = "
                        + activity
                        + " mPreActivity = "
                        + this.activity);
        if (isTodayDone) return;
        try {
            if (!activity.equals(this.activity)) {
                hideView();
                this.activity = activity;
                this.context = activity;
            }
            addToWindow();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private OrientationEventListener orientationListener;

    /**
     * Receives circle clicks and reward-finished notices; with none set, those events are dropped.
     */
    public void setListener(PresenterLifecycle listener) {
        this.listener = listener;
    }

    /**
     * Applies a fetched reward config: cancels the presenter's pending task, stores the amounts,
     * records the configured count in AdSwitchConfig and rebuilds the progress maximum from it. A
     * finished result marks the day done and removes the bubble for good; otherwise the day is
     * reopened.
     */
    public void onFetchSuccess(DpRewardData data, String message) {
        if (isActivityUnavailable()) return;
        if (data == null) return;
        presenter.cancelTask();
        gold = data.getGold();
        redAmount = data.getRedAmount();
        isTaskDone = false;
        PreferenceStore.INSTANCE.putBoolean("KEY_VIDEO_RED_JIANG_LI_FINISH", true);
        int needNewsNum = data.getRedNeedNewsNum();
        AdSwitchConfig.INSTANCE.setRed_need_news_num(needNewsNum);
        updateMaxProgress();
        if (data.isFinish()) {
            isTaskDone = true;
            isTodayDone = true;
            ToastUtils.show("今天的奖励任务已完成！");
            removeView();
        } else {
            isTodayDone = false;
        }
        Log.e(
                "DpRewardView",
                "onFetchSuccess money = "
                        + redAmount
                        + " msg = "
                        + gold
                        + " isTodayDone = "
                        + isTodayDone
                        + " data.getRedNeedNewsNum() = "
                        + needNewsNum);
    }

    /**
     * The maximum is the configured count times 6, e.g. 3 gives 18, and a count of 0 or less falls
     * back to 6. It also clears isTaskDone, so every recalculation starts a fresh cycle.
     */
    private void updateMaxProgress() {
        if (progressBar == null) return;
        int maxProgress = AdSwitchConfig.INSTANCE.getRed_need_news_num() * 6;
        Logger2.d("DpRewardView", "maxProgress = " + maxProgress);
        if (maxProgress <= 0) {
            maxProgress = 6;
        }
        isTaskDone = false;
        progressBar.setMaxProgress(maxProgress);
    }

    /**
     * Only the message done is handled: the bubble is hidden but stays in the window, the reward
     * counts as taken and today's date is stored under KEY_DP_REWARD. Other messages are only
     * logged.
     */
    public void onFetchFail(String msg) {
        if (isActivityUnavailable()) {
            return;
        }
        if ("done".equals(msg)) {
            if (rootView != null) {
                rootView.setVisibility(View.GONE);
            }
            isTaskDone = true;
            PreferenceStore.INSTANCE.putString("KEY_DP_REWARD", DateUtil.today());
            ToastUtils.show("今天的奖励任务已完成！");
        }
        Log.e("DpRewardView", "onFetchFail " + msg);
    }

    /**
     * Stops orientation tracking and any rotation before removing the bubble; removal errors are
     * logged, not thrown.
     */
    public void onDestroy() {
        if (orientationListener != null) {
            orientationListener.disable();
            orientationListener = null;
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
        try {
            removeView();
            Logger2.d("DpRewardView", "onDestroy removeView mRootLay ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the bubble out of the window but keeps rootView and its state, so a later showView can
     * add it again. Clearing windowManager first is what lets addToWindow run again with fresh
     * parameters.
     */
    public void hideView() {
        try {
            Log.e(
                    "DpRewardView",
                    "hideView  mWindowManager = " + windowManager + " mRootView = " + rootView);
            isSliding = false;
            if (windowManager != null && rootView != null) {
                WindowManager manager = windowManager;
                windowManager = null;
                manager.removeViewImmediate(rootView);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("DpRewardView", "hideView Exception = " + e.getMessage());
        }
    }
}
