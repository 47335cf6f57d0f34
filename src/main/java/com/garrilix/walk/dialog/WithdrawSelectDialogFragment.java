/*
 * Lets the user pick one of two withdrawal options in a full-screen dialog and reports the choice
 * to an OnSelectListener. showWithInfo stores the HomeWithdrawMoneyInfo in a field and in the
 * arguments, and onCreate reads it back from the arguments. setupViews uses it to grey the first
 * option when the amount is under 0.3. Clicks reach onClickBody through AspectExecutor; the two
 * rows change selectedType, and the confirm button dismisses and passes the choice on. show falls
 * back to an add that tolerates state loss when the normal transaction throws.
 */
package com.garrilix.walk.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.common.bean.walk.HomeWithdrawMoneyInfo;
import com.garrilix.common.bean.walk.MainGuideEvent;
import com.garrilix.common.event.GuideStateEvent;
import com.garrilix.walk.R;
import com.garrilix.walk.guide.GuideMainUtils;
import com.garrilix.common.utils.ToastUtils;

import java.lang.reflect.Field;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;

import unnamed.AspectExecutor;
import unnamed.JoinPointFactory;

public class WithdrawSelectDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    /**
     * Full class name, used as the fragment tag by showWithInfo.
     */
    private final String className = this.getClass().getName();
    /**
     * True from setupViews until onDismiss. isShowing returns this flag.
     */
    private boolean isShown;

    private View closeButton;
    private com.hjq.shape.view.ShapeTextView overButton;
    private ViewGroup selectLay1;
    private ViewGroup selectLay2;
    private OnSelectListener listener;
    /**
     * 0 selects the first row (select_lay1) and 1 the second; setSelectedType changes nothing on
     * screen for any other value.
     */
    private int selectedType = 1;
    private HomeWithdrawMoneyInfo withdrawInfo;
    /** The arguments' key of withdrawInfo, so that a dialog rebuilt by the system still has it. */
    private static final String KEY_WITHDRAW_INFO = "withdrawInfo";

    /**
     * The empty Bundle lets showWithInfo put the info into requireArguments, which throws when no
     * arguments are set.
     */
    public static WithdrawSelectDialogFragment newInstance() {
        WithdrawSelectDialogFragment fragment = new WithdrawSelectDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores withdrawInfo after the system recreates the dialog; for a fresh dialog it reads
        // what showWithInfo put in. It is null if the dialog was shown without showWithInfo.
        withdrawInfo = (HomeWithdrawMoneyInfo) requireArguments().getSerializable(KEY_WITHDRAW_INFO);
        // 在Fragment中设置全屏样式
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cleared after super.onDismiss, so isShowing reports false from here on.
        isShown = false;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // Removing this first lets show be called on a dialog the manager already holds. Any
            // exception, such as a commit after state was saved, falls back to
            // showAllowingStateLoss.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showAllowingStateLoss(manager, tag);
        }
    }

    public void setListener(OnSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_withdraw;
    }

    @Override
    protected void setupViews(View view) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                // Stretches the window to the full screen and dims what is behind it to 70%.
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setDimAmount(0.7f);
                window.setAttributes(layoutParams);
            }
        }
        // Set here rather than in show, so isShowing turns true only once the view exists.
        isShown = true;
        closeButton = view.findViewById(R.id.closeIv1);
        selectLay1 = view.findViewById(R.id.select_lay1);
        selectLay2 = view.findViewById(R.id.select_lay2);
        overButton = view.findViewById(R.id.select_over_button);
        closeButton.setOnClickListener(this);
        overButton.setOnClickListener(this);
        selectLay1.setOnClickListener(this);
        selectLay2.setOnClickListener(this);
        // withdrawInfo is dereferenced here, so show the dialog through showWithInfo, which also
        // keeps it in the arguments. A plain show leaves it null.
        applyDefaultSelection(withdrawInfo);
    }

    private void applyDefaultSelection(HomeWithdrawMoneyInfo withdrawInfo) {
        // The second row is always the default. With money 0.2 the first row's icon and text are
        // greyed; with 0.5 they keep their colours. The second row is selected in both cases.
        selectedType = 1;
        if (withdrawInfo.getMoney() < 0.3) {
            // 金额小于0.3时置灰微信选项
            selectedType = 1;
            ImageView selIc1Grey = selectLay1.findViewById(R.id.select1_iv1);
            selIc1Grey.setImageResource(R.mipmap.icon_weixin_grey);
            TextView sel1Tv1 = selectLay1.findViewById(R.id.select1_tv1);
            sel1Tv1.setTextColor(Color.parseColor("#ff999999"));
        }

        setSelectedType(selectedType);
    }

    private void setSelectedType(int type) {
        selectedType = type;
        // Marks one row selected and shows its check image while hiding the other row's.
        if (selectedType == 0) {
            //微信
            selectLay1.setSelected(true);
            selectLay1.findViewById(R.id.select1_iv2).setVisibility(View.VISIBLE);
            selectLay2.setSelected(false);
            selectLay2.findViewById(R.id.select2_iv2).setVisibility(View.INVISIBLE);
        } else if (selectedType == 1) {
            //支付宝
            selectLay1.setSelected(false);
            selectLay1.findViewById(R.id.select1_iv2).setVisibility(View.INVISIBLE);
            selectLay2.setSelected(true);
            selectLay2.findViewById(R.id.select2_iv2).setVisibility(View.VISIBLE);
        }
    }

    static final void onClickBody(WithdrawSelectDialogFragment fragment, View view, JoinPoint joinPoint) {
        int viewId = view.getId();
        if (viewId == R.id.select_lay1) {
            // Same 0.3 limit as applyDefaultSelection: at 0.3 or more the first row can be chosen;
            // below it a toast points to the second option.
            if (fragment.withdrawInfo.getMoney() >= 0.3) {
                fragment.setSelectedType(0);
            } else {
                ToastUtils.show(fragment.activity, "当前金额仅支持\n支付宝提现");
            }
        } else if (viewId == R.id.select_lay2) {
            fragment.setSelectedType(1);
        } else if (viewId == R.id.closeIv1) {
            // Closing posts MainGuideEvent, and GuideStateEvent(true) while the main guide is
            // showing; the listener is not called.
            fragment.dismiss();
            EventBus.getDefault().post(new MainGuideEvent(0, "零门槛提现选择弹窗关闭"));
            if (GuideMainUtils.isGuideShowing()) {
                EventBus.getDefault().post(new GuideStateEvent(true));
            }
        } else if (viewId == R.id.select_over_button) {
            // Confirm calls dismiss first, then passes selectedType (0 or 1) to the listener if
            // one was set.
            fragment.dismiss();
            OnSelectListener selectListener = fragment.listener;
            if (selectListener != null) {
                selectListener.onSelect(fragment.selectedType);
            }
        }
    }


    @Override
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        try {
            // Sets DialogFragment's private mDismissed to false and mShownByMe to true by
            // reflection, the flags its own show method sets. A missing field or refused access is
            // printed, and the add below still goes ahead.
            Field dismissed = DialogFragment.class.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        try {
            Field shownByMe = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (IllegalAccessException | NoSuchFieldException e) {
            e.printStackTrace();
        }
        // Unlike commit, commitAllowingStateLoss does not throw after the manager has saved its
        // state.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    @Override
    public boolean isShowing() {
        return isShown;
    }

    /**
     * Sets the field for this instance and the argument for a recreated one, then shows with
     * className as the tag.
     */
    public void showWithInfo(FragmentManager fm, HomeWithdrawMoneyInfo info) {
        withdrawInfo = info;
        requireArguments().putSerializable(KEY_WITHDRAW_INFO, info);
        show(fm, className);
    }

    private static JoinPoint.StaticPart clickJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Built once when the class loads; every onClick reuses clickJoinPoint, which describes
     * onClick(View v).
     */
    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("WithdrawSelectDialogFragment.java", WithdrawSelectDialogFragment.class);

        clickJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrilix.walk.dialog.WithdrawSelectDialogFragment", "android.view.View",
                        "v", "",
                        "void"),
                128);
    }

    @Override
    public void onClick(View v) {
        // The closure receives this fragment, the view and the join point, the same values
        // onClickBody takes.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clickJoinPoint, this, this, v);
        AspectExecutor executor = AspectExecutor.getInstance();
        Object[] args = {this, v, joinPoint};
        executor.execute(new WithdrawSelectClickClosure(args).linkClosureAndJoinPoint(69648));
    }

    /**
     * Receives 0 for the first row or 1 for the second, after dismiss has been called on the
     * dialog.
     */
    public interface OnSelectListener {

        void onSelect(int type);
    }
}
