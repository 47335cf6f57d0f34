/*
 * Fills the home header card from a HomeMainUserInfo item: the step count, the coin balance, an ad
 * view, up to three task bubbles and a lucky-packet countdown. onBindViewHolder copies the item,
 * the sign task, the task beans for each slot and the enable flags into the ViewHolder, and the
 * click code later reads those fields, so a click acts on the state of the last bind. A click goes
 * from onClick to AspectExecutor inside a ViewClickInvoker, whose invoke calls the static
 * handleClick with the holder, the view and the join point. The holder keeps the countdown going
 * across detach and attach by saving the remaining time and a clock stamp, then subtracting the
 * elapsed time on attach. Each countdown tick writes the seconds left back into the bound data
 * bean.
 */
package com.garrilix.walk.home.view.binder;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.GoldBean;
import com.garrilix.common.bean.walk.GetTaskListEvent;
import com.garrilix.common.bean.walk.HomeMainUserDataBean;
import com.garrilix.common.bean.walk.HomeMainUserInfo;
import com.garrilix.common.bean.walk.HomeSignTask;
import com.garrilix.common.bean.walk.MainHeaderTaskBean;
import com.garrilix.common.bean.walk.YunDongEvent;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.walk.R;
import com.garrilix.walk.home.activity.InnerSplashActivityNew;
import com.garrilix.walk.utils.GoldFormatter;
import com.garrilix.walk.utils.TimeFormatUtils;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AdConfig;
import unnamed.AspectExecutor;
import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.EventTracker;
import unnamed.JoinPointFactory;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.RewardCallback;
import unnamed.TaskClickListener;

/**
 * Binds HomeMainUserInfo items to ViewHolder; the TaskClickListener given to the constructor is
 * copied into a holder on every bind that reaches that step.
 */
public class MainFlowTopItemViewBinder extends ItemViewBinder<HomeMainUserInfo, MainFlowTopItemViewBinder.ViewHolder> {

    private static String TAG = "MainFlowTopItemViewBinder";
    /**
     * Shared by all holders; onBindViewHolder assigns it to each holder it binds, not
     * onCreateViewHolder.
     */
    private TaskClickListener taskListener;

    public MainFlowTopItemViewBinder(TaskClickListener taskClickListener) {
        taskListener = taskClickListener;
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull HomeMainUserInfo info) {

        Logger2.d(TAG, "onBindViewHolder  ");

        HomeMainUserDataBean data = info.getData();
        // A null data bean returns before any holder field is written, so the holder keeps its
        // listener, item, tasks and flags from an earlier bind, or its defaults if it was never
        // bound.
        if (data == null) {
            return;
        }

        // The step sum is placed into the home_step_count string resource and parsed as HTML, so
        // markup in that resource can style the number.
        holder.stepCountText.setText(Html.fromHtml(holder.itemView.getContext().getString(R.string.home_step_count,
                info.getStepSum())));
        // These three fields are what handleClick reads later: the listener for task, sign and
        // help clicks, the item for countdown ticks, and the sign task passed to onSignClick.
        holder.taskListener = taskListener;
        holder.userInfo = info;
        holder.signTask = info.getHomeSignTask();

        Logger2.d(TAG, "holder.mCoinCount = " + holder.coinCount + " data.getGold() = " + data.getGold());

        // coinCount starts at Integer.MIN_VALUE, so a fresh holder always writes the balance to the
        // text view.
        if (holder.coinCount != data.getGold()) {
            holder.userGoldText.setText(data.getGold() + "");
        }
        // Storing the balance lets the next bind with the same gold value skip the setText above.
        holder.coinCount = data.getGold();

        // The ad loads only when ClickUtils.canClick() returns true, the same gate handleClick
        // uses; AdConfig.adId becomes a string by concatenation, and a second load of the same ad
        // is posted to run 3000 ms later.
        if (ClickUtils.canClick()) {
            holder.adView.loadAd(AdConfig.adId + "", 1);

            DelayHelper.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    // The delayed task checks the holder's ad view at run time because it runs 3 s
                    // after the bind that posted it.
                    if (holder.adView != null) {
                        holder.adView.loadAd(AdConfig.adId + "", 1);
                    }
                }
            }, 3 * 1000L);
        }

        List<MainHeaderTaskBean> taskBeanList = info.getTaskBeanList();
        // The size switch runs only for a non-empty list, so a null or empty list leaves the three
        // slot layouts at whatever visibility they had before.
        if (taskBeanList == null || taskBeanList.isEmpty()) {
            // 不隐藏
        } else {
            int size = taskBeanList.size();
            if (size == 0) {
                holder.leftTopLayout.setVisibility(View.GONE);
                holder.leftBottomLayout.setVisibility(View.GONE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (size == 1) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.GONE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (size == 2) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.VISIBLE);
                holder.rightTopLayout.setVisibility(View.GONE);
            } else if (size == 3) {
                holder.leftTopLayout.setVisibility(View.VISIBLE);
                holder.leftBottomLayout.setVisibility(View.VISIBLE);
                holder.rightTopLayout.setVisibility(View.VISIBLE);
            }
        }

        if (taskBeanList != null && !taskBeanList.isEmpty()) {

            // The list index picks the slot: 0 is left top, 1 is left bottom and 2 is right top,
            // and each slot keeps its bean for the click handler.
            for (int i = 0; i < taskBeanList.size(); i++) {
                MainHeaderTaskBean mainHeaderTaskBean = taskBeanList.get(i);

                if (i == 0) { // 左上角

                    holder.leftTopTask = mainHeaderTaskBean;

                    // A times value above 1 disables the slot and shows a formatted cooldown
                    // instead of the name; for example, times 90 passes 90 * 1000 = 90000 ms to
                    // TimeFormatUtils.format, while 0 or 1 shows the task name and enables it.
                    if (mainHeaderTaskBean.getTimes() > 1) {// times是大于1表示是冷却时间
                        holder.leftTopEnabled = false;
                        holder.leftTopNameText.setText(TimeFormatUtils.format(mainHeaderTaskBean.getTimes() * 1000));
                    } else {
                        holder.leftTopEnabled = true;
                        holder.leftTopNameText.setText(mainHeaderTaskBean.getName());
                    }

                    holder.leftTopLayout.setVisibility(View.VISIBLE);

                    // The bounce restarts on each bind, since startBounceAnimation clears the
                    // view's current animation first.
                    startBounceAnimation(holder, holder.leftTopLayout);
                } else if (i == 1) { // 左下角

                    holder.leftBottomTask = mainHeaderTaskBean;

                    if (mainHeaderTaskBean.getTimes() > 1) {// times是大于1表示是冷却时间
                        holder.leftBottomEnabled = false;
                        holder.leftBottomNameText.setText(TimeFormatUtils.format(mainHeaderTaskBean.getTimes() * 1000));
                    } else {
                        holder.leftBottomEnabled = true;
                        holder.leftBottomNameText.setText(mainHeaderTaskBean.getName());
                    }

                    holder.leftBottomLayout.setVisibility(View.VISIBLE);

                    startBounceAnimation(holder, holder.leftBottomLayout);
                } else if (i == 2) { // 右上角

                    holder.rightTopTask = mainHeaderTaskBean;

                    if (mainHeaderTaskBean.getTimes() > 1) {// times是大于1表示是冷却时间
                        holder.rightTopEnabled = false;
                        holder.rightTopNameText.setText(TimeFormatUtils.format(mainHeaderTaskBean.getTimes() * 1000));
                    } else {
                        holder.rightTopEnabled = true;
                        holder.rightTopNameText.setText(mainHeaderTaskBean.getName());
                    }

                    holder.rightTopLayout.setVisibility(View.VISIBLE);

                    startBounceAnimation(holder, holder.rightTopLayout);
                }
            }
        }

        // stepEnabled controls the clickGetGoldTv branch in handleClick; for example, a
        // yundongRedTime of 0 or 1 enables it, and 2 or more makes that click show a toast.
        if (data.getYundongRedTime() > 1) {// 冷却时间是大于1表示是冷却时间
            holder.stepEnabled = false;
        } else {
            holder.stepEnabled = true;
        }
        // The lucky packet's countdown starts from the server's seconds left unless it is running.
        if (holder.countDownView.getRemainTime() <= 0) {
            if (data.getSqhbResiduetime() > 0) {
                holder.countDownView.setVisibility(View.VISIBLE);
                holder.countDownTipsText.setText("手气红包");
                // luckEnabled is set back to true only by the countdown's end listener, so a
                // disabled packet stays disabled until the countdown view reports its end.
                holder.luckEnabled = false;
            }
            holder.countDownView.start(data.getSqhbResiduetime() * 1000L);
        }

        // 这里设置人民币的值
        String formatHotGold = GoldFormatter.format(data.getSign_hot());
        // Only a non-empty formatted value is stored under KEY_SIGN_RMB_COUNT, so an empty result
        // keeps the value saved earlier.
        if (!TextUtils.isEmpty(formatHotGold)) {
            PreferenceStore.INSTANCE.putString("KEY_SIGN_RMB_COUNT", formatHotGold);
        }
    }

    /**
     * Makes one view bob down 15 px and back in 500 ms, repeating without end; a null view or
     * holder does nothing.
     */
    private void startBounceAnimation(ViewHolder holder, View view) {

        if (view == null || holder == null) {
            return;
        }

        clearAnimation(view);

        // The animation is created once per holder and shared by all three slot layouts, so
        // rebinding does not allocate new ones.
        if (holder.bounceAnimation == null) {
            holder.bounceAnimation = new TranslateAnimation(0, 0, 0, 15);
            holder.bounceAnimation.setDuration(500);
            holder.bounceAnimation.setRepeatMode(Animation.REVERSE);
            holder.bounceAnimation.setRepeatCount(Animation.INFINITE);
        }

        view.startAnimation(holder.bounceAnimation);
    }

    /**
     * Null-safe wrapper around View.clearAnimation, used so a bounce restarts from its start.
     */
    private void clearAnimation(View view) {
        if (view == null) {
            return;
        }
        view.clearAnimation();
    }

    @Override
    @NonNull
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        Logger2.d(TAG, "onCreateViewHolder  ");
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only for layout params.
        return new ViewHolder(inflater.inflate(R.layout.home_main_step_top_layout, parent, false));
    }

    /**
     * Handles every click in the card, gets reward callbacks, and listens to the attach state of
     * the countdown view only, not the whole item view.
     */
    static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, RewardCallback, View.OnAttachStateChangeListener {

        private RelativeLayout leftTopLayout;
        private TextView leftTopNameText;

        private RelativeLayout rightTopLayout;
        private TextView rightTopNameText;

        private RelativeLayout leftBottomLayout;
        private TextView leftBottomNameText;

        /**
         * Slot flags default to true and turn false on bind when the slot's times is above 1;
         * handleClick shows a cooldown toast when its slot's flag is false.
         */
        private boolean leftTopEnabled = true;
        private boolean rightTopEnabled = true;
        private boolean leftBottomEnabled = true;

        private RelativeLayout countDownLayout;
        private CountdownView countDownView;
        private TextView countDownTipsText;

        private TextView withdrawText;  // 去提现

        private TextView userGoldText; // 当前用户金币数字

        private TextView helpText;  // 帮助说明

        private TextView clickGetGoldText; // 点击获取金币

        private ImageView checkinImage;
        private ImageView signImage;
        private ImageView chargeImage;

        /**
         * Assigned from the binder on each bind, so it stays null until the first bind that gets
         * past the data check.
         */
        public TaskClickListener taskListener;

        private Animation bounceAnimation;

        private TextView stepCountText; // 当前步数

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            leftTopLayout = itemView.findViewById(R.id.task_lay_left_top);
            TextView leftTopCoin = itemView.findViewById(R.id.task_gold_left_top);
            leftTopNameText = itemView.findViewById(R.id.task_name_left_top);

            rightTopLayout = itemView.findViewById(R.id.task_lay_right_top);
            TextView rRedCoin = itemView.findViewById(R.id.task_gold_right_top);
            rightTopNameText = itemView.findViewById(R.id.task_name_right_top);

            leftBottomLayout = itemView.findViewById(R.id.task_lay_left_bottom);
            TextView lRedCoin = itemView.findViewById(R.id.task_gold_left_bottom);
            leftBottomNameText = itemView.findViewById(R.id.task_name_left_bottom);

            countDownLayout = itemView.findViewById(R.id.count_down_lay_1);
            countDownView = itemView.findViewById(R.id.count_down_view_1);
            countDownTipsText = itemView.findViewById(R.id.count_down_tips_1);

            withdrawText = itemView.findViewById(R.id.withdrawTv);
            userGoldText = itemView.findViewById(R.id.userGoldTv);

            adView = itemView.findViewById(R.id.ta_ad);

            helpText = itemView.findViewById(R.id.helpTv);
            clickGetGoldText = itemView.findViewById(R.id.clickGetGoldTv);

            checkinImage = itemView.findViewById(R.id.chb_img);
            signImage = itemView.findViewById(R.id.qd_img);
            chargeImage = itemView.findViewById(R.id.charge_img);

            stepCountText = itemView.findViewById(R.id.stepCountTv);

            helpText.setOnClickListener(this);
            clickGetGoldText.setOnClickListener(this);
            checkinImage.setOnClickListener(this);
            signImage.setOnClickListener(this);
            chargeImage.setOnClickListener(this);
            withdrawText.setOnClickListener(this);
            countDownLayout.setOnClickListener(this);

            leftTopLayout.setOnClickListener(this);
            rightTopLayout.setOnClickListener(this);
            leftBottomLayout.setOnClickListener(this);

            // Attach events of the countdown view drive the save and restore of countDownTime and
            // detachTime below.
            countDownView.addOnAttachStateChangeListener(this);

            // Every 1000 ms the remaining milliseconds are written back as seconds into the bound
            // bean, for example 42500 ms becomes 42, so the bean holds a recent value if it is
            // bound again.
            countDownView.setOnCountdownIntervalListener(1_000, new CountdownView.OnCountdownIntervalListener() {
                @Override
                public void onInterval(CountdownView cv, long remainTime) {
                    if (userInfo != null && userInfo.getData() != null) {
                        userInfo.getData().setSqhbResiduetime((int) remainTime / 1000);
                    }
                    Logger2.d(TAG, "mLuckCountDownView onInterval  SqhbResiduetime = " + remainTime);
                }
            });

            // 设置倒计时结束监听事件
            countDownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    // On end the countdown hides, the tip reads "立即领取", and the packet becomes
                    // claimable: luckEnabled true and luckDisabled false.
                    if (cv == null) {
                        return;
                    }
                    if (countDownView == null || countDownTipsText == null) {
                        return;
                    }
                    long remainTime = cv.getRemainTime();
                    Logger2.d(TAG, "mLuckCountDownView end RemainTime = " + remainTime);
                    countDownView.setVisibility(View.GONE);
                    countDownTipsText.setVisibility(View.VISIBLE);
                    countDownTipsText.setText("立即领取");
                    luckEnabled = true;
                    luckDisabled = false;
                }
            });
        }

        private TuiAAdView adView;

        private HomeMainUserInfo userInfo;
        private boolean luckEnabled; // true 表示可以直接领取，false 表示正在倒计时
        private boolean luckDisabled; // true 表示今日手气红包领取完毕，明天再来吧

        private boolean stepEnabled = true;// true 表示可以领取步数金币

        private int coinCount = Integer.MIN_VALUE;

        // 签到任务数据
        public HomeSignTask signTask;
        private MainHeaderTaskBean leftTopTask;
        private MainHeaderTaskBean leftBottomTask;
        private MainHeaderTaskBean rightTopTask;

        /**
         * Remaining countdown milliseconds saved at detach; zero before the first detach, which
         * skips the restart on attach.
         */
        private long countDownTime;

        /**
         * SystemClock.elapsedRealtime() at detach, used on attach to work out how long the view
         * was away.
         */
        private long detachTime;

        /**
         * Built once in the static block below and reused in each makeJoinPoint call in onClick.
         */
        private static final JoinPoint.StaticPart onClickStaticPart;

        static {
            JoinPointFactory factory = new JoinPointFactory("MainStepItemViewBinder.java", MainFlowTopItemViewBinder.ViewHolder.class);
            onClickStaticPart = factory.makeStaticPart("method-execution", factory.makeMethodSig("1", "onClick", "com.garrilix.walk.home.view.binder.MainStepItemViewBinder$ViewHolder", "android.view.View", "v", "", "void"), 328);
        }

        @Override
        public void onClick(View v) {
            // Packs the holder, the view and the join point in the order ViewClickInvoker.invoke
            // reads them, then hands the invoker to the AspectExecutor instance; handleClick runs
            // from that invoker's invoke.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onClickStaticPart, this, this, v);
            AspectExecutor aspect = AspectExecutor.getInstance();
            Object[] args = {this, v, joinPoint};
            // 点击逻辑经切面执行，最终调用 handleClick
            aspect.execute(new ViewClickInvoker(args).linkClosureAndJoinPoint(69648));
        }

        /**
         * Static, so it takes the holder as an argument; it returns early when
         * ClickUtils.canClick() is false or the context is null, then dispatches on the clicked
         * view's id.
         */
        final static void handleClick(ViewHolder viewHolder, View v, JoinPoint joinPoint) {
            if (!ClickUtils.canClick()) {
                return;
            }

            Context context = viewHolder.itemView.getContext();
            if (context == null) {
                return;
            }

            int viewId = v.getId();
            // The EXTRA_TYPE value tells InnerSplashActivityNew which screen to open: 10 here, and
            // 3 and 4 for the chb_img and charge_img icons below.
            if (viewId == R.id.withdrawTv) { // 去提现
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 10);
                context.startActivity(intent);
            } else if (viewId == R.id.task_lay_left_top) { // 左上角

                // Each task slot follows the same steps: no bean means no action, a disabled slot
                // shows a cooldown toast, a "zfblxj" task goes to the listener while remain_num is
                // above 0, and any other type posts a YunDongEvent.
                if (viewHolder.leftTopTask == null) {
                    return;
                }

                if (!viewHolder.leftTopEnabled) {
                    ToastUtils.show("红包冷却中，请稍后再来!");
                    return;
                }

                // The constant comes first in equals, so a null type falls through to the
                // YunDongEvent branch.
                if ("zfblxj".equals(viewHolder.leftTopTask.getType())) {
                    EventTracker.getInstance().track(AppContext.pageSource, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (viewHolder.leftTopTask.getRemain_num() > 0) {
                        viewHolder.taskListener.onTaskClick(viewHolder.leftTopTask);
                    } else {
                        ToastUtils.show("今日领取已达上限，请明日再来~");
                    }
                } else {
                    // The task id becomes a string by concatenation and is posted with false and
                    // POSITION_RED.
                    EventBus.getDefault().post(new YunDongEvent(viewHolder.leftTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }

            } else if (viewId == R.id.task_lay_left_bottom) { // 左下角

                if (viewHolder.leftBottomTask == null) {
                    return;
                }

                if (!viewHolder.leftBottomEnabled) {
                    ToastUtils.show("红包冷却中，请稍后再来!");
                    return;
                }

                if ("zfblxj".equals(viewHolder.leftBottomTask.getType())) {
                    EventTracker.getInstance().track(AppContext.pageSource, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (viewHolder.leftBottomTask.getRemain_num() > 0) {
                        viewHolder.taskListener.onTaskClick(viewHolder.leftBottomTask);
                    } else {
                        ToastUtils.show("今日领取已达上限，请明日再来~");
                    }
                } else {
                    EventBus.getDefault().post(new YunDongEvent(viewHolder.leftBottomTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (viewId == R.id.task_lay_right_top) { // 右上角

                if (viewHolder.rightTopTask == null) {
                    return;
                }

                if (!viewHolder.rightTopEnabled) {
                    ToastUtils.show("红包冷却中，请稍后再来!");
                    return;
                }
                if ("zfblxj".equals(viewHolder.rightTopTask.getType())) {

                    EventTracker.getInstance().track(AppContext.pageSource, "cashicon-click", "cashicon-click-count(点击次数)");
                    if (viewHolder.rightTopTask.getRemain_num() > 0) {
                        viewHolder.taskListener.onTaskClick(viewHolder.rightTopTask);
                    } else {
                        ToastUtils.show("今日领取已达上限，请明日再来~");
                    }
                } else {

                    EventBus.getDefault().post(new YunDongEvent(viewHolder.rightTopTask.getTask_id() + "", false, YunDongEvent.POSITION_RED));
                }
            } else if (viewId == R.id.count_down_lay_1) { // 手气红包入口
                Log.e(TAG, "手气红包 mDisableClickLuckCountDownImg = " + viewHolder.luckDisabled + " mEnableClickLuckCountDownImg = " + viewHolder.luckEnabled);
                // luckDisabled is checked before luckEnabled, so a packet marked done for today
                // shows that toast even when it is also enabled; when neither flag is set, the
                // cooldown toast shows.
                if (viewHolder.luckDisabled) {
                    ToastUtils.show("今日手气红包领取完毕，请明天再来");
                    return;
                }

                if (viewHolder.luckEnabled) {
                    EventBus.getDefault().post(new RewardEvent(true, "limitSqhb", RewardEvent.DEFAULT_TYPE, ""));
                } else {
                    ToastUtils.show("手气红包冷却中，请稍后再来");
                }

            } else if (viewId == R.id.chb_img) {
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 3);
                context.startActivity(intent);
            } else if (viewId == R.id.qd_img) { // 签到
                // Sign and help clicks check the listener for null, while the task slot branches
                // above call it directly.
                if (viewHolder.taskListener != null) {
                    viewHolder.taskListener.onSignClick(viewHolder.signTask);
                }
            } else if (viewId == R.id.charge_img) { // 充电
                Intent intent = new Intent(context, InnerSplashActivityNew.class);
                intent.putExtra(InnerSplashActivityNew.EXTRA_TYPE, 4);
                context.startActivity(intent);
            } else if (viewId == R.id.clickGetGoldTv) { // 点击获取金币
                // stepEnabled is set from yundongRedTime on each bind; while it is false, the
                // event and the tracking call are skipped.
                if (!viewHolder.stepEnabled) {
                    ToastUtils.show("你刚兑换了金币，请再积累步数后来领取吧!");
                    return;
                }

                EventBus.getDefault().post(new YunDongEvent("", false, YunDongEvent.POSITION_STEP));

                EventTracker.getInstance().track(context, "count_click_llq");

            } else if (viewId == R.id.helpTv) { // 帮助说明
                if (viewHolder.taskListener != null) {
                    viewHolder.taskListener.onHelpClick();
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {

            // Restarts from the saved time minus the time spent detached, never below 1 ms; for
            // example, 30000 ms saved and 12000 ms away starts at 18000, while 40000 ms away
            // starts at 1.
            if (countDownView != null && countDownTime > 0) {
                long elapsed = SystemClock.elapsedRealtime() - detachTime;
                countDownView.start(Math.max(countDownTime - elapsed, 1L));
            }

            Logger2.d(TAG, "CountDown onViewAttachedToWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {

            if (countDownView != null) {
                // The remaining time is read before the stamp is taken, and both are needed for
                // the subtraction on attach.
                countDownTime = countDownView.getRemainTime();
                detachTime = SystemClock.elapsedRealtime();
            }

            Logger2.d(TAG, "CountDown onViewDetachedFromWindow  CountDownTime = " + countDownTime);
        }

        @Override
        public void onGoldReceived(GoldBean goldBean, String code) {

            // The reward data is not read here; 1200 ms after a reward, a GetTaskListEvent is
            // posted so the task list is requested again.
            DelayHelper.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new GetTaskListEvent());
                }
            }, 1_200L);
        }

        @Override
        public void onError(String s) {
            // Errors from the reward flow are only logged, and no holder state changes.
            Logger2.d(TAG, "errMsg = " + s);
        }
    }
}
