/*
 * Shows the sign-in reward dialog. It displays the awarded gold and adds it to the locally stored
 * gold total. Logged-in users get an accept button and others get a login button. Callers pass the
 * amount through setGoldInfo before the view is built. Clicks go through onClick, which hands
 * AspectExecutor a closure carrying the fragment, the view and a join point, the same three values
 * onClickBody takes. show registers the fragment on the default EventBus and onDetach unregisters
 * it, so onSignCalendarRemindEvent can only arrive between those two calls.
 */
package com.garrilix.walk.dialog;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.walk.GoldCloseEvent;
import com.garrilix.common.bean.walk.GoldUpdateEvent;
import com.garrilix.common.event.SignCalendarRemindEvent;
import com.garrilix.common.event.SignRefreshEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.utils.GoldFormatter;
import com.garrilix.walk.utils.LoginUtils;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AspectExecutor;
import unnamed.DelayHelper;
import unnamed.DelayTask;
import unnamed.EventTracker;
import unnamed.JoinPointFactory;
import unnamed.PreferenceStore;

//签到弹窗
public class ShowSignGoldDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Time of the last login launch from this dialog; onClickBody ignores any click within 2000 ms
     * of it. Only the login branch writes it, so until then the check never blocks: the current
     * time minus 0 is far above 2000.
     */
    private long lastClickTime = 0;
    private String messageText;
    /**
     * Amount given to setGoldInfo. It is shown in the text, added to the stored total and passed
     * to Integer.parseInt on close, which throws NumberFormatException unless it is a plain
     * integer string such as "30".
     */
    private String goldAmount;

    /**
     * Arguments start as an empty Bundle; the amount is kept only in fields set by setGoldInfo,
     * not in the arguments.
     */
    public static ShowSignGoldDialogFragment newInstance() {
        ShowSignGoldDialogFragment goldDialogFragment = new ShowSignGoldDialogFragment();
        goldDialogFragment.setArguments(new Bundle());
        return goldDialogFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_sign;
    }

    private void dismissSafely() {
        super.dismissDialog(true);
    }

    /**
     * 显示钱数弹窗（金币：x 金币）
     *
     * @param money
     */
    public void setGoldInfo(String money, int dialogHeight, boolean isDismiss, final String goldEventId) {
        // setupViews and the click handler read these values, so call this before the view is
        // built.
        this.goldAmount = money;
        this.goldEventId = goldEventId;
    }

    @Override
    protected void setupViews(View view) {
        // Dims the screen behind the dialog to 85%, skipped while the dialog or its window does
        // not exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setDimAmount(0.85f);
        }
        pageTag = "ShowGoldDialogFragment";
        TextView tvGoldAmount = view.findViewById(R.id.goldTv);
        TextView tvOpenGold = view.findViewById(R.id.doubleBtnIv);
        TextView tvUserGold = view.findViewById(R.id.userGoldTv);
        View tvOpenGold2 = view.findViewById(R.id.doubleBtnIv2);
        View tvOpenGold2_iv = view.findViewById(R.id.doubleBtnIv2_iv);
        closeIv = view.findViewById(R.id.closeIv);
        TextView userMoneyTv = view.findViewById(R.id.userMoneyTv);
        closeIv.setOnClickListener(this);
        tvOpenGold.setOnClickListener(this);
        //判断登录状态，如果没有登录展示第二个按钮，隐藏第一个按钮
        if (activity != null) {
            // Logged-in users see only the first button, labelled to accept the gold. Others see
            // the second button and its image, both of which lead to the login branch in
            // onClickBody.
            if (LoginUtils.instance.isLoggedIn(activity)) {
                tvOpenGold.setVisibility(View.VISIBLE);
                tvOpenGold.setText("开心收下");
                tvOpenGold2_iv.setVisibility(View.GONE);
                tvOpenGold2.setVisibility(View.GONE);
                tvOpenGold.setOnClickListener(this);
            } else {
                tvOpenGold.setVisibility(View.INVISIBLE);
                tvOpenGold2_iv.setVisibility(View.VISIBLE);
                tvOpenGold2.setVisibility(View.VISIBLE);
                tvOpenGold2.setOnClickListener(this);
                tvOpenGold2_iv.setOnClickListener(this);
            }
        }
        // With an empty messageText, the amount is formatted into R.string.dialog_gold; either way
        // the text is parsed as HTML.
        if (TextUtils.isEmpty(messageText)) {
            tvGoldAmount.setText(Html.fromHtml(getString(R.string.dialog_gold, (goldAmount + ""))));
        } else {
            tvGoldAmount.setText(Html.fromHtml(messageText));
        }
        // Example: stored "120" plus goldAmount "30" writes "150" back and shows 150. This runs
        // each time setupViews runs, so every build of the view adds goldAmount again.
        int userGoldNum = GoldFormatter.parseGold(PreferenceStore.getString("KEY_USER_GOLD", "0"));
        int plusGoldNum = GoldFormatter.parseGold(goldAmount);
        userGoldNum += plusGoldNum;
        PreferenceStore.putString("KEY_USER_GOLD", String.valueOf(userGoldNum));
        tvUserGold.setText(String.valueOf(userGoldNum));
        userMoneyTv.setText(getString(R.string.dialog_user_money, GoldFormatter.format(userGoldNum)));
        // Posts GoldUpdateEvent 300 ms later, after the new total has been written above.
        DelayHelper.postDelayed(new DelayTask() {
            @Override
            public void run() {
                //刷新金币
                EventBus.getDefault().post(new GoldUpdateEvent());
            }
        }, 300L);

    }

    static final void onClickBody(ShowSignGoldDialogFragment fragment, View view, JoinPoint joinPoint) {
        int viewId = view.getId();

        // 两次点击间隔不足2秒时忽略
        if (System.currentTimeMillis() - fragment.lastClickTime < 2000L) {
            return;
        }
        // The close icon and the logged-in accept button both dismiss. A non-empty goldEventId
        // also posts GoldCloseEvent carrying the amount as an int.
        if (viewId == R.id.closeIv || viewId == R.id.doubleBtnIv) {
            fragment.dismissSafely();
            if (!TextUtils.isEmpty(fragment.goldEventId)) {
                EventBus.getDefault().post(new GoldCloseEvent(fragment.goldEventId, true, Integer.parseInt(fragment.goldAmount)));
            }
        } else if (viewId == R.id.doubleBtnIv2 || viewId == R.id.doubleBtnIv2_iv) {
            EventTracker.getInstance().track(AppContext.instance, "homepg_signending_click");
            // Still logged out: stamps lastClickTime and starts login while the dialog stays open.
            // If login has happened since the view was built, the dialog is simply dismissed.
            if (fragment.activity != null && !LoginUtils.instance.isLoggedIn(fragment.activity)) {
                fragment.lastClickTime = System.currentTimeMillis();
                new LoginUtils().startLogin(39321, fragment.activity, null, true);
            } else {
                fragment.dismissSafely();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Checked first so a fragment that was never registered is not unregistered.
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (registered) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSignCalendarRemindEvent(SignCalendarRemindEvent event) {
        // Ignored unless isReady is true.
        if (event == null || !isReady) {
            return;
        }
        // Makes the close icon unclickable before the dialog is dismissed.
        if (closeIv != null) {
            closeIv.setClickable(false);
        }
        // SignRefreshEvent is posted only for a logged-in user.
        if (activity != null && LoginUtils.instance.isLoggedIn(activity)) {
            EventBus.getDefault().post(new SignRefreshEvent());
        }
        dismissSafely();
    }


    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
        // Registering here lets onSignCalendarRemindEvent reach the dialog once it is shown; the
        // check skips a second register when show is called again.
        boolean registered = EventBus.getDefault().isRegistered(this);
        if (!registered) {
            EventBus.getDefault().register(this);
        }
    }
    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // Builds the static join-point data once per class load; clickJoinPoint describes
        // onClick(View v) and is reused by every click.
        JoinPointFactory factory = new JoinPointFactory("ShowSignGoldDialogFragment.java", ShowSignGoldDialogFragment.class);

        clickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrilix.walk.dialog.ShowSignGoldDialogFragment", "android.view.View",
                        "v", "",
                        "void"),
                137);
    }

    @Override
    public void onClick(View v) {
        // Binds this fragment as both this and target, with v as the argument.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        AspectExecutor executor = AspectExecutor.getInstance();
        Object[] args = {this, v, joinPoint};
        executor.execute(new ShowSignGoldClickClosure(args).linkClosureAndJoinPoint(69648));
    }
}
