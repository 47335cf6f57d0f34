/*
 * Shows a full-screen withdrawal dialog filled from a HomeWithdrawMoneyInfo that showWithInfo
 * stores before showing. Once the view exists, setupViews sizes the window, finds the views, sets
 * the visible flag and calls bindInfo, which styles the withdraw button as active or greyed around
 * a 0.01 threshold. onClick then sends the click to the WithdrawCallback, posts EventBus events or
 * shows a toast. show first removes this fragment and then adds it. If that throws,
 * showAllowingStateLoss sets DialogFragment's private show flags by reflection and commits
 * allowing state loss.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.builder.ShapeDrawableBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.common.event.GuideCloseEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.common.utils.ToastUtils;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/**
 * 提现弹框
 */
public class MoneyWithdrawDialogFragment extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Set only by showWithInfo. When null, bindInfo leaves the layout's default texts, and a
     * withdraw click shows a failure toast and closes the dialog.
     */
    private HomeWithdrawMoneyInfo withdrawInfo;
    private View closeButton;
    private TextView withdrawAmount;
    private TextView withdrawMoneyAmount;
    private TextView withdrawTimes;
    private ShapeTextView withdrawButton;
    private TextView withdrawDetailTv;

    /**
     * True from setupViews until onDismiss; isShowing reports this flag, not the fragment's own
     * state.
     */
    private boolean visible;
    /**
     * Built from the runtime class name, so a subclass gets its own tag; showWithInfo uses it as
     * the fragment tag.
     */
    private final String tag = getClass().getName();
    /**
     * Optional. When null, detail clicks do nothing and a valid withdraw click still dismisses the
     * dialog.
     */
    private WithdrawCallback callback;

    /**
     * Attaches an empty argument bundle so getArguments is non-null; the withdrawal data travels
     * through showWithInfo instead.
     */
    public static MoneyWithdrawDialogFragment newInstance() {
        MoneyWithdrawDialogFragment fragment = new MoneyWithdrawDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs only from setupViews, after the views are looked up; "+ \"\"" makes setText receive a
     * CharSequence.
     */
    private void bindInfo(HomeWithdrawMoneyInfo withdrawInfo) {
        if (withdrawInfo == null) return;
        if (withdrawAmount != null) {
            withdrawAmount.setText(withdrawInfo.getHongbao() + "");
        }
        if (withdrawMoneyAmount != null) {
            // For example, a money value of 0.3 shows as "≈0.3元".
            withdrawMoneyAmount.setText("≈" + withdrawInfo.getMoney() + "元");
        }
        if (withdrawTimes != null) {
            withdrawTimes.setText(withdrawInfo.getTips() + "");
        }
        // Same 0.01 threshold as the withdraw check in onClick, so the button looks enabled
        // exactly when a click would call onWithdraw; 0.005 gives grey, 0.01 gives orange.
        if (withdrawInfo.getMoney() >= 0.01) {
            withdrawButton.setTextColor(Color.parseColor("#D54900"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#ffffe29a"), Color.parseColor("#ffffd262"));
            // Writes the changed gradient to the button's background so the new colours appear.
            builder.intoBackground();
        } else {
            withdrawButton.setTextColor(Color.parseColor("#797979"));
            ShapeDrawableBuilder builder = withdrawButton.getShapeDrawableBuilder();
            builder.setSolidGradientColors(Color.parseColor("#E2E2E2"), Color.parseColor("#D9D9D9"));
            builder.intoBackground();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run in onCreate, before the Dialog is built, for the no-title
        // full-screen theme to apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Clears the flag that isShowing reports, so a dismissed dialog reads as not showing.
        visible = false;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            //在每个add事务前增加一个remove事务
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            //失败时改用反射方式显示
            showAllowingStateLoss(manager, tag);
        }
    }

    /**
     * Must be set before the user clicks; it is read on every click.
     */
    public void setCallback(WithdrawCallback callback) {
        this.callback = callback;
    }

    @Override
    protected void setupViews(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;    //宽度
                lp.height = WindowManager.LayoutParams.MATCH_PARENT; //高度
                // The window fills the screen and dims what is behind it by 70%.
                window.setDimAmount(0.7f);
                window.setAttributes(lp);
            }
        }
        visible = true;
        closeButton = view.findViewById(R.id.closeIv1);
        withdrawAmount = view.findViewById(R.id.withdraw_amount);
        withdrawMoneyAmount = view.findViewById(R.id.withdraw_money_amount);
        withdrawButton = view.findViewById(R.id.withdraw_button);
        withdrawTimes = view.findViewById(R.id.withdraw_times);
        withdrawDetailTv = view.findViewById(R.id.withdrawDetailTv);

        // Must come after the findViewById calls above, because bindInfo writes into those fields.
        bindInfo(withdrawInfo);

        closeButton.setOnClickListener(this);
        withdrawButton.setOnClickListener(this);
        withdrawDetailTv.setOnClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_money_withdraw;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The close button dismisses the dialog and posts the close event; GuideCloseEvent is
        // posted only while the main guide is on screen.
        if (id == R.id.closeIv1) {
            dismiss();
            EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
            if (GuideMainUtils.isGuideShowing()) {
                EventBus.getDefault().post(new GuideCloseEvent(true));
            }
        }
        // A plain if rather than else-if, but the ids differ, so one click matches at most one
        // branch.
        if (id == R.id.withdrawDetailTv) {
            if (callback != null) {
                callback .onWithdrawDetail();
            }
        } else if (id == R.id.withdraw_button) {
            // Valid withdraw: the callback runs before dismiss, while the dialog is still
            // attached.
            if (withdrawInfo != null && withdrawInfo.getMoney() >= 0.01) {
                if (callback != null) {
                    callback .onWithdraw();
                }
                dismiss();
            } else {
                // Missing info is handled like a close: failure toast, the same close event as the
                // close button, then dismiss.
                if (withdrawInfo == null) {
                    ToastUtils.show(context, "提现失败");
                    EventBus.getDefault().post(new MainGuideEvent(0, "零门槛弹窗关闭"));
                    dismiss();
                    return;
                }
                // Below the threshold only a toast is shown and the dialog stays open, for example
                // with money 0.005.
                if (withdrawInfo.getMoney() < 0.01) {
                    ToastUtils.show(context, "不足0.01元");
                }
            }
        }
    }

    /**
     * onWithdraw fires just before a valid withdraw dismisses the dialog; onWithdrawDetail fires
     * from the detail link and leaves the dialog open.
     */
    public interface WithdrawCallback {
        void onWithdraw();

        void onWithdrawDetail();
    }


    /**
     * Stores the info before show so it is already set when setupViews calls bindInfo.
     */
    public void showWithInfo(FragmentManager manager, HomeWithdrawMoneyInfo withdrawInfo) {
        this.withdrawInfo = withdrawInfo;
        show(manager, tag);
    }

    @Override
    public void showAllowingStateLoss(FragmentManager manager, @Nullable String tag) {
        try {
            // Sets the same two private flags that DialogFragment.show sets, so a later dismiss
            // treats this dialog as shown by this fragment; a failed lookup is only printed and
            // the add still goes ahead.
            Field dismissField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissField.setAccessible(true);
            dismissField.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, true);

        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // Commits even after the host's state has been saved; this transaction can be lost if that
        // state is restored.
        ft.commitAllowingStateLoss();
    }


    @Override
    public boolean isShowing() {
        // Reports the flag set in setupViews and cleared in onDismiss, so it is false between the
        // show call and view setup.
        return visible;
    }
}
