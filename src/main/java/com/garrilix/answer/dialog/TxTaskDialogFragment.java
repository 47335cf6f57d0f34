/*
 * Shows a top-anchored dialog that lists tiered cash-out rules from the wallet service, lets the
 * user claim a tier, and takes the claim through the gates the wallet and server require before a
 * payout request is sent. A row click sets selectedRule and calls withdraw, which runs
 * checkWithdrawConditions. A failing gate opens a tip dialog, a bind flow, a captcha or phone
 * check, or a toast, and the bind, captcha and phone flows can call withdraw(1) again when they
 * succeed. Requests go out in two passes, a prepay "1" precheck and a prepay "2" submit, tracked
 * by isPrecheck, with an optional rewarded ad between them. Presenter replies and EventBus events
 * return to this fragment and are dropped once isActivityInvalid reports the host gone, while
 * closeDialog ends the flow by reporting a result code, unregistering and dismissing.
 */
package com.garrilix.answer.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.binioter.guideview.GuideBuilder;
import com.hjq.shape.view.ShapeTextView;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.widget.TextProgressBar;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.app.AppManager;
import com.garrilix.common.auth.yidun.YiDunAuthUtil;
import com.garrilix.common.bean.YiDunVerifyBean;
import com.garrilix.common.bean.YiDunVerifyErrorBean;
import com.garrilix.common.bean.ccy.RuleBean;
import com.garrilix.common.bean.tx.UserWalletBean;
import com.garrilix.common.bean.tx.UserWalletRuleListBean;
import com.garrilix.common.bean.tx.UserWithdrawResultBean;
import com.garrilix.common.bean.tx.WechatBean;
import com.garrilix.common.bean.walk.BindWXEvent;
import com.garrilix.common.bean.walk.UserVerityEvent;
import com.garrilix.common.bean.walk.withDrawSuccessEvent;
import com.garrilix.common.dialog.CommonDialog;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.event.ContinueEvent;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.webview.WebViewActivity;
import com.garrilix.common.widget.StrokeTextView;
import com.garrilix.common.widget.XLinearLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.reflect.Field;
import java.util.List;

import kotlin.Unit;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import unnamed.StatsReporter;
import unnamed.WechatInfoCallback;
import unnamed.YiDunVerifyPresenter;
import unnamed.WechatInfoPresenter;
import unnamed.WalletPresenter;
import unnamed.WechatBindModel;
import unnamed.ActionHelper;
import unnamed.WithdrawPresenter;
import unnamed.TxFailCallback;
import unnamed.DailyTaskCallback;
import unnamed.GuideTip;
import unnamed.AppConfig;
import unnamed.AdSwitchConfig;
import unnamed.AdRequest;
import unnamed.CaptchaPresenter;
import unnamed.AlipayBindListener;
import unnamed.BindCallback;
import unnamed.ResultCallback;
import unnamed.Logger2;
import unnamed.AdRequestListener;
import unnamed.PreferenceStore;

/**
 * 提现对话框
 */
public class TxTaskDialogFragment extends DialogFragment implements View.OnClickListener, DailyTaskCallback<Object>, AlipayBindListener {

    /**
     * Log tag for the Logger2 calls, and also the fragment tag under which the transfer-failure
     * dialog is shown.
     */
    private String tag = "TxTaskDialogFragment";

    /**
     * Dialog and host activity are captured in onCreateView. The activity is the context for every
     * child dialog, presenter and intent, and it is checked by isActivityInvalid.
     */
    private Dialog dialog;
    private FragmentActivity activity;
    private FrameLayout rootLayout;
    private RecyclerView recyclerView;
    private TextView userGoldTv;
    private TextView targetTextTv;
    private ProgressBar targetProgressBar;
    private View bottomLayout;

    /**
     * The adapter and the rules field hold the same list instance, so setShowGuide or
     * setWithdraw_status on an element shows up on the next rebind without copying. A new adapter
     * is built on each wallet refresh.
     */
    private CommonRecyclerAdapter<UserWalletRuleListBean> adapter;
    private List<UserWalletRuleListBean> rules;
    /**
     * selectedRule is the rule whose button was tapped last; bind success, captcha, phone check,
     * ad continue and failure-dialog retry all re-enter the withdraw with it. currentRule is the
     * row chosen for the guide overlay and supplies the id saved when the overlay closes.
     */
    private UserWalletRuleListBean selectedRule;
    private UserWalletRuleListBean currentRule;
    private UserWalletBean userWallet;

    /**
     * guideEnabled comes from showWithGuide and gates checkWithdrawGuide. guideShowing is true
     * between the overlay's onShown and onDismiss, so showGuideView does not stack a second
     * overlay.
     */
    private boolean guideEnabled;
    private boolean guideShowing;

    private CaptchaListener captchaListener;
    private WalletPresenter walletPresenter;
    private WithdrawPresenter withdrawPresenter;
    private CaptchaPresenter captchaPresenter;
    private BestInterFullRewardAdPresenter adPresenter;
    /**
     * Receives the code passed to closeDialog: 0 just before the success dialog opens, 1 for
     * closes and cancels, and 2 when leaving for customer service.
     */
    private ResultCallback resultCallback;
    private ActionHelper actionHelper;
    private IWXAPI wxApi;
    private TxFailDialogFragment failDialog;
    /**
     * Chosen in checkWithdrawConditions from the rule amount when no Alipay account is bound; when
     * one is bound it keeps its last value. It is sent with each withdraw request and picks the
     * icon in the success dialog.
     */
    private int payType = 2; // 1微信, 2支付宝
    /**
     * True while the next server reply is the answer to a prepay "1" precheck. The reply handler
     * flips it to false before calling withdraw(2), and a withdraw(1) that passes its checks sets
     * it back to true.
     */
    private boolean isPrecheck = true;
    /**
     * Read once in initViews and passed to the withdraw, phone-verify and WeChat-bind presenters.
     */
    private String userId;

    /**
     * Index of the rule to highlight, or -1 when no rule has status 2.
     */
    private int guidePosition;
    /**
     * True from initViews until onDismiss or closeDialog runs; exposed through isDialogShowing.
     */
    private boolean dialogShowing;

    /**
     * The arguments are an empty Bundle; all data is loaded from the wallet service after the view
     * is built.
     */
    public static TxTaskDialogFragment newInstance() {
        TxTaskDialogFragment frg = new TxTaskDialogFragment();
        frg.setArguments(new Bundle());
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // As wide as its layout, once the dialog's content has set the floating window's size.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Window setup runs only when both the dialog and the activity exist: the window is pinned to
     * the top, dimmed behind at 0.7 and given a transparent background. Back is consumed and
     * routed to closeDialog(1), so the result callback and EventBus cleanup run as they do for any
     * other close.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        dialog = getDialog();
        activity = getActivity();
        if (dialog != null && activity != null) {
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            final Window window = dialog.getWindow();
            WindowManager.LayoutParams curWlp = window.getAttributes();
            curWlp.gravity = Gravity.TOP;
            window.setAttributes(curWlp);
            window.setDimAmount(0.7f);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        // Inflated with attachToRoot false; the dialog takes the returned view as its content.
        rootLayout = (FrameLayout) inflater.inflate(R.layout.dialog_tx_task, container, false);
        initViews(rootLayout);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    closeDialog(1);
                    return true;
                }
                return false;
            }
        });
        return rootLayout;
    }

    /**
     * Binds the views and preloads the shared ad presenter that showRewardAd later uses. It then
     * starts the wallet load, whose reply fills the list. The YiDun auth helper is initialised
     * with onAuthPassed, which opens the message-auth screen.
     */
    private void initViews(View root) {
        dialogShowing = true;
        BestInterFullRewardAdPresenter.Companion.getInstance(activity).preload();

        ImageView closeIv = root.findViewById(R.id.closeIv);
        userGoldTv = root.findViewById(R.id.userGoldTv);
        recyclerView = root.findViewById(R.id.taskRecyclerView);
        targetTextTv = root.findViewById(R.id.txTargetTextTv);
        targetProgressBar = root.findViewById(R.id.txTargetPb);
        bottomLayout = root.findViewById(R.id.bottomLay);

        closeIv.setOnClickListener(this);
        recyclerView.setLayoutManager(new XLinearLayoutManager(activity));
        
        userId = AppConfig.getInstance().getUserId();
        actionHelper = new ActionHelper(activity, this);

        loadWalletInfo();
        YiDunAuthUtil.Companion.getInstance().init(
                activity,
                this::onAuthPassed
        );
    }

    /**
     * Clears guideShowing, then removes this fragment from the manager before showing, so a second
     * show of the same instance starts from a fresh add. If the normal show throws, for example
     * after the host has saved its state, showIgnoringState is used instead.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        guideShowing = false;
        try {
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            showIgnoringState(manager, tag);
        }
    }

    // 通过反射修改 DialogFragment 的显示状态，再以允许状态丢失的方式提交
    public void showIgnoringState(FragmentManager manager, String tag) {
        // Each reflective write stands on its own. If a field is not found, the failure is only
        // printed and the add still goes ahead.
        try {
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
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
        }
        // commitAllowingStateLoss lets the add go through even after state is saved, where a plain
        // commit would throw.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }

    /**
     * Only marks the dialog as not showing; result reporting and EventBus cleanup belong to
     * closeDialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dialogShowing = false;
    }

    /**
     * A touch outside or a system cancel goes through closeDialog(1), so the caller is told the
     * flow ended.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        closeDialog(1);
    }

    /**
     * guideEnabled must be set before show, because the guide check runs when the wallet reply
     * arrives.
     */
    public void showWithGuide(FragmentManager manager, String tag, boolean guide) {
        this.guideEnabled = guide;
        this.show(manager, tag);
    }

    /**
     * Kotlin lambda target for YiDunAuthUtil.init; the null return stands for Unit.
     */
    private Unit onAuthPassed() {
        startMessageAuthActivity();
        return null;
    }

    /**
     * The presenter and its callback are created on first use and reused, so later calls only
     * reload. A load error shows the message if the host is alive and then closes the whole dialog
     * with result 1, because the list cannot be built without a wallet.
     */
    private void loadWalletInfo() {
        if (walletPresenter == null) {
            walletPresenter = new WalletPresenter(new DailyTaskCallback<UserWalletBean>() {
                @Override
                public void onSuccess(UserWalletBean resp, int requestCode) {
                    userWallet = resp;
                    refreshWalletUi();
                }

                @Override
                public void onError(String msg, int requestCode) {
                    if (!isActivityInvalid()) {
                        ToastUtils.show(msg);
                    }
                    closeDialog(1);
                }
            });
        }
        walletPresenter.load();
    }

    /**
     * Returns early when the host is gone or the wallet has no tier data, which leaves the
     * previous list in place. Otherwise it shows the balance, takes the rule list and rebuilds
     * both the list and the bottom bar. updateBottomRule relies on userWallet being non-null,
     * which the check above ensures.
     */
    private void refreshWalletUi() {
        if (isActivityInvalid()) {
            return;
        }
        if (userWallet == null || userWallet.getLevel_withdraw() == null) {
            return;
        }
        userGoldTv.setText(getString(R.string.money, MoneyUtils.format(userWallet.getMoney())));
        rules = userWallet.getLevel_withdraw().getRule_list();
        setupRuleList();
        updateBottomRule();
    }

    /**
     * Does nothing for a null or empty list, so checkWithdrawGuide never runs on an empty list.
     */
    private void setupRuleList() {
        if (rules == null || rules.isEmpty()) {
            return;
        }
        adapter = new CommonRecyclerAdapter<UserWalletRuleListBean>(activity, R.layout.item_tx_task, rules) {
            @Override
            public void onUpdate(BaseAdapterHelper helper, UserWalletRuleListBean data, int position) {
                View itemView = helper.getView(R.id.itemView);
                TextView taskTargetTextTv = (TextView) helper.getView(R.id.taskTargetTextTv);
                TextProgressBar taskTargetPb = (TextProgressBar) helper.getView(R.id.taskTargetPb);
                TextView taskTargetTipsTv = (TextView) helper.getView(R.id.taskTargetTipsTv);
                StrokeTextView txTargetTv = (StrokeTextView) helper.getView(R.id.txTargetTv);

                // Progress is capped at the target: with level 10 and user_level 14 the bar shows
                // 10 of 10 instead of overflowing.
                taskTargetPb.setMax(data.getLevel());
                taskTargetPb.setProgress(Math.min(data.getUser_level(), data.getLevel()));
                taskTargetTextTv.setText(data.getDescribe());
                // Rows with status 3 or 5 get a disabled button; rows with any other status stay
                // clickable.
                txTargetTv.setEnabled(data.getWithdraw_status() != 3 && data.getWithdraw_status() != 5);

                // Status 4 replaces the amount with a failure label. Any other status shows
                // money_text, or a placeholder when that text is empty.
                if (data.getWithdraw_status() == 4) {
                    taskTargetTipsTv.setText("提现失败");
                } else {
                    String moneyText = data.getMoney_text();
                    taskTargetTipsTv.setText(TextUtils.isEmpty(moneyText) ? "???元" : moneyText);
                }

                // Each status code sets the button's look: 1 is green waiting, 2 is yellow
                // withdraw-now, 3 is grey already-withdrawn, 4 is red see-reason and 5 is grey
                // transferring. Other values leave the recycled view's previous look.
                if (data.getWithdraw_status() == 1) {
                    txTargetTv.setStrokeColor(Color.parseColor("#36A231"));
                    txTargetTv.setText("待提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_green);
                } else if (data.getWithdraw_status() == 2) {
                    txTargetTv.setStrokeColor(Color.parseColor("#CD660A"));
                    txTargetTv.setText("立即提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_yellow);
                } else if (data.getWithdraw_status() == 3) {
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("已提现");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                } else if (data.getWithdraw_status() == 4) {
                    txTargetTv.setStrokeColor(Color.parseColor("#C01B21"));
                    txTargetTv.setText("查看原因");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_red);
                } else if (data.getWithdraw_status() == 5) {
                    txTargetTv.setStrokeColor(Color.parseColor("#A2A2A2"));
                    txTargetTv.setText("正在转账");
                    txTargetTv.setBackgroundResource(R.mipmap.icon_wallet_btn_gray);
                }

                // The rule is stored as a tag and read back at click time, so a recycled row acts
                // on the rule it was last bound to.
                txTargetTv.setTag(R.id.tagId, data);
                txTargetTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectedRule is set first, because every follow-up step works from it.
                        // Status 2 starts a withdraw, status 4 shows the server's failure reason,
                        // and status 1 tells the user to finish the task first.
                        UserWalletRuleListBean rule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
                        selectedRule = rule;
                        if (rule.getWithdraw_status() == 2) {
                            withdraw(1);
                        } else if (rule.getWithdraw_status() == 4) {
                            showTransferFailTip(rule.getWithdraw_error_msg());
                        } else if (rule.getWithdraw_status() == 1) {
                            showWithdrawTipDialog(3);
                        }
                    }
                });

                // Posted so that the overlay is anchored after the row has been laid out and has a
                // size.
                itemView.post(() -> showGuideIfNeeded(data, itemView));
            }

            // Clears the flag before showing, so a later rebind of the same row does not open the
            // overlay again.
            private void showGuideIfNeeded(UserWalletRuleListBean data, View itemView) {
                if (!data.isShowGuide()) {
                    return;
                }
                data.setShowGuide(false);
                showGuideView(itemView);
            }
        };
        // The guide check runs after the adapter is set, so highlightGuideItem can scroll the list
        // and notify the adapter.
        recyclerView.setAdapter(adapter);
        checkWithdrawGuide();
    }

    /**
     * Picks the last rule with status 2, because the loop keeps overwriting guidePosition and
     * currentRule. The overlay is skipped when that rule's user_level is below its level, when the
     * server's guide string lacks "3", or when the rule id is already in the saved list.
     */
    private void checkWithdrawGuide() {
        if (!guideEnabled) {
            return;
        }
        int size = rules.size();
        guidePosition = -1;
        for (int i = 0; i < size; i++) {
            UserWalletRuleListBean rule = rules.get(i);
            if (rule.getWithdraw_status() == 2) {
                guidePosition = i;
                currentRule = rule;
            }
        }
        if (currentRule == null) {
            return;
        }
        if (currentRule.getUser_level() < currentRule.getLevel()) {
            return;
        }
        String guideKeys = PreferenceStore.getString("KEY_ANSWER_GUIDE_5", "");
        String guideMask = AdSwitchConfig.config.getIs_guide();
        if (TextUtils.isEmpty(guideMask) || !guideMask.contains("3")) {
            return;
        }
        // The saved value is a list of ids, each followed by "_", such as "12_34_". The leading
        // "_" bounds every id on both sides. For id 34, "_12_34_" contains "_34_", so the guide is
        // skipped. For id 4, there is no "_4_", so the guide is shown.
        if (("_" + guideKeys).contains("_" + currentRule.getWithdraw_id() + "_")) {
            return;
        }
        highlightGuideItem();
    }

    /**
     * Only the target row gets showGuide set to true. notifyItemChanged rebinds that row, and its
     * onUpdate posts showGuideIfNeeded to open the overlay.
     */
    private void highlightGuideItem() {
        if (guidePosition >= 0 && rules.size() > guidePosition) {
            if (recyclerView != null) {
                recyclerView.scrollToPosition(guidePosition);
            }
            int size = rules.size();
            for (int i = 0; i < size; i++) {
                rules.get(i).setShowGuide(guidePosition == i);
            }
            RecyclerView.Adapter adapter = TxTaskDialogFragment.this.adapter;
            if (adapter != null) {
                adapter.notifyItemChanged(guidePosition);
            }
        }
    }

    /**
     * Dropped when the target is null, the host is gone or an overlay is already up. Otherwise the
     * overlay is drawn into rootLayout around the target row, with a rounded, padded highlight and
     * the fade-out exit animation.
     */
    @SuppressLint("ResourceType")
    private void showGuideView(View target) {
        Logger2.d(tag, "showGuideView");
        if (target == null || isActivityInvalid() || guideShowing) {
            return;
        }
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(target);
        builder.setHighTargetCorner(20);
        builder.setHighTargetPadding(10);
        builder.setExitAnimationId(R.anim.anim_fade_out);
        builder.setAlpha(0);
        builder.setOutsideTouchable(true);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onDismiss() {
                guideShowing = false;
                String key = "KEY_ANSWER_GUIDE_5";
                String value = PreferenceStore.getString(key, "");
                value = value + currentRule.getWithdraw_id() + "_";
                PreferenceStore.putString(key, value);
            }

            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onOutsideClick() {
            }

            @Override
            public void onTargetClick() {
            }
        });
        builder.addComponent(new GuideTip());
        builder.createGuide().show(activity, rootLayout);
    }

    /**
     * Called only from refreshWalletUi, after userWallet has been checked. Progress is the part of
     * cashMoney already reached: with cashMoney 100 and distanceGk 30 the bar reads 70 of 100.
     * Both values are cast to int, so 99.9 becomes 99.
     */
    private void updateBottomRule() {
        UserWalletBean.BottomRuleBean ruleBean = userWallet.getWithdraw_rule();
        if (ruleBean != null) {
            bottomLayout.setVisibility(View.VISIBLE);
            targetTextTv.setText(ruleBean.getMsg());
            targetProgressBar.setMax((int) ruleBean.getCashMoney());
            targetProgressBar.setProgress((int) (ruleBean.getCashMoney() - ruleBean.getDistanceGk()));
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 1 starts a fresh attempt and marks the next reply as a precheck; mode 2 is the
     * follow-up after a precheck reply. Nothing is sent unless checkWithdrawConditions passes. The
     * mode becomes the prepay value, so withdraw(1) sends "1" and withdraw(2) sends "2". If the
     * rule's jlsp_num is above zero, withdraw(2) shows a rewarded ad instead, and onContinueEvent
     * sends the "2" request.
     */
    private void withdraw(int mode) {
        if (checkWithdrawConditions()) {
            int position = mode;
            if (mode == 1) {
                isPrecheck = true;
            }
            if (mode == 2 && selectedRule != null && selectedRule.getJlsp_num() > 0) {
                showRewardAd(RewardEvent.REWARD_WITHDRAW);
                return;
            }
            requestWithdraw("" + selectedRule.getWithdraw_id(), "" + position);
        }
    }

    /**
     * Runs the gates in order and returns true only when a request may go out. A missing wallet or
     * rule shows tip 2, and an amount above the balance shows tip 1. Without Alipay bound, amounts
     * of 0.3 or more go to WeChat (payType 1), and smaller amounts require binding Alipay (payType
     * 2). Example: money 0.5, no Alipay and WeChat bound sets payType 1 and returns true without
     * reaching the later gates.
     */
    private boolean checkWithdrawConditions() {
        if (userWallet == null || selectedRule == null) {
            showWithdrawTipDialog(2);
            return false;
        }
        if (selectedRule.getMoney() > userWallet.getMoney()) {
            showWithdrawTipDialog(1);
            return false;
        }
        if (!userWallet.isBind_zfb()) {
            if (selectedRule.getMoney() >= 0.3) {
                payType = 1;
                if (!userWallet.isBind_wx()) {
                    showWithdrawTipDialog(0);
                    return false;
                }
            } else {
                payType = 2;
                showWithdrawTipDialog(9);
                return false;
            }
        } else if (selectedRule.isIs_verify_captcha()) {
            if (isPrecheck) {
                requestWithdraw("" + selectedRule.getWithdraw_id(), String.valueOf(1));
                return false;
            }
            if (userWallet.isCaptcha_verify_out()) {
                ToastUtils.showLong(userWallet.getCaptcha_verify_out_text());
                return false;
            }
            if (selectedRule.isIs_big()) {
                showVerifyDialog();
                return false;
            }
            startCaptchaSdk();
            return false;
        } else if (selectedRule.getIs_verify_phone() != 0) {
            verifyPhone();
            return false;
        } else if (userWallet.getStatus() == 2) {
            showWithdrawTipDialog(5);
            return false;
        }

        return true;
    }

    /**
     * Sets the loading flag through AppContext, builds the captcha listener once, and starts the
     * captcha only when the rule carries a captcha id. The mode is chosen by comparing verify_mode
     * with the name of MODE_CAPTCHA, and any other value, null included, gives the no-sense mode.
     * The SDK timeout is 10000 ms.
     */
    private void startCaptchaSdk() {
        AppContext.Companion.setLoading(true);
        if (captchaListener == null) {
            captchaListener = new CaptchaListener() {
                @Override
                public void onReady() {
                    Logger2.d(tag, "YiDunVerify onReady");
                }

                @Override
                public void onValidate(String result, String validate, String msg) {
                    // Only whether a validate token exists is logged, masked as "***", so the
                    // token itself stays out of the log.
                    Logger2.d(tag, "YiDunVerify result = " + result + " validate = " + (TextUtils.isEmpty(validate) ? "" : "***") + " msg = " + msg);
                    // A non-empty token is sent to the server with the rule's captcha id for
                    // checking; an empty one goes to retryCaptchaVerify.
                    if (!TextUtils.isEmpty(validate)) {
                        Logger2.d(tag, "YiDunVerify 验证成功 ");
                        if (selectedRule != null) {
                            submitCaptchaValidate(validate, selectedRule.getCaptcha_id());
                        }
                    } else {
                        Logger2.d(tag, "YiDunVerify 验证失败 ");
                        retryCaptchaVerify();
                    }
                }

                @Override
                public void onError(int code, String msg) {
                    Logger2.d(tag, "YiDunVerify code = " + code + " msg = " + msg);
                    AppContext.Companion.setLoading(false);
                }

                @Override
                public void onClose(Captcha.CloseType closeType) {
                    if (closeType == Captcha.CloseType.USER_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose 用户关闭验证码 ");
                    } else if (closeType == Captcha.CloseType.VERIFY_SUCCESS_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose 校验通过，流程自动关闭 ");
                    } else if (closeType == Captcha.CloseType.TIP_CLOSE) {
                        Logger2.d(tag, "YiDunVerify onClose loading关闭");
                    }
                }
            };
        }
        if (selectedRule != null && !TextUtils.isEmpty(selectedRule.getCaptcha_id())) {
            String captchaId = selectedRule.getCaptcha_id();
            boolean isModeCaptcha = CaptchaConfiguration.ModeType.MODE_CAPTCHA.toString().equals(selectedRule.getVerify_mode());
            Logger2.d(tag, "YiDunVerify captchaId = " + captchaId + " isModeCaptcha = " + isModeCaptcha);
            CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                    .captchaId(captchaId)
                    .mode(isModeCaptcha ? CaptchaConfiguration.ModeType.MODE_CAPTCHA : CaptchaConfiguration.ModeType.MODE_INTELLIGENT_NO_SENSE)
                    .listener(captchaListener)
                    .timeout(10000L)
                    .build(activity);
            Captcha.getInstance().init(configuration).validate();
        }
    }

    /**
     * Shown before the captcha for large withdrawals, with the wallet's zysm field rendered as
     * HTML. The button dismisses the dialog and starts the captcha. The close icon only dismisses,
     * which leaves the withdrawal where it stopped.
     */
    private void showVerifyDialog() {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_withdraw_verify, null);
        TextView contentTv = view.findViewById(R.id.tv_msg);
        Button okBtn = view.findViewById(R.id.verify_btn);
        ImageView closeIv = view.findViewById(R.id.closeIv);
        if (userWallet != null && !TextUtils.isEmpty(userWallet.getZysm())) {
            contentTv.setText(Html.fromHtml(userWallet.getZysm()));
        }
        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                startCaptchaSdk();
            }
        });
        closeIv.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * The top icon follows payType: 1 shows the WeChat icon and any other value shows the Alipay
     * one. For large withdrawals, the close icon and the normal group are hidden, and only the
     * manual-review button remains, which leads to customer service. Otherwise the tips HTML is
     * shown, with a default text when it is empty.
     */
    @SuppressLint("SetTextI18n")
    private void showWithdrawSuccessDialog(UserWithdrawResultBean response) {
        CommonDialog dialog = new CommonDialog(activity, true);
        dialog.setCanceledOnTouchOutside(true);
        View view = View.inflate(activity, R.layout.dialog_pass_withdraw_cash_task, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView moneyTv = view.findViewById(R.id.moneyTv);
        ImageView closeIv = view.findViewById(R.id.close_btn);
        TextView okTv = view.findViewById(R.id.submitBtnTv);
        TextView tipsTv = view.findViewById(R.id.tipsTv);
        TextView desTv = view.findViewById(R.id.desTv);
        ImageView topIcon = view.findViewById(R.id.topIv);
        Group noManualReviewGroup = view.findViewById(R.id.gp_no_manual_review);
        ShapeTextView stvManualReview = view.findViewById(R.id.stv_manual_review);

        titleTv.setText("提现成功");
        topIcon.setImageResource(
                payType == 1 ? R.mipmap.dialog_icon_wechat_top : R.drawable.icon_alipay
        );

        // The last character, the currency unit, is resized to 21 dip. For a money value of 0.3
        // the text "0.3元" has length 4, so the span covers index 3 to 4.
        SpannableString span = new SpannableString(response.getMoney() + "元");
        int length = span.length();
        span.setSpan(new AbsoluteSizeSpan(21, true), length - 1, length, 33);
        moneyTv.setText(span);
        desTv.setText(response.getWithdraw_tips2());

        if (response.isIs_big()) {
            closeIv.setVisibility(View.GONE);
            noManualReviewGroup.setVisibility(View.GONE);
            String btnText = response.getDetx_btn_text();
            String fallback = "我已阅读并确认";
            String finalText = TextUtils.isEmpty(btnText) ? fallback : btnText;
            stvManualReview.setText(finalText);
            stvManualReview.setVisibility(View.VISIBLE);
        } else {
            String tips = response.getWithdraw_tips();
            if (TextUtils.isEmpty(tips)) {
                tips = "提现任务<br>已全部完成";
            }
            int flags = 63;
            tipsTv.setText(Html.fromHtml(tips, flags));
        }

        closeIv.setOnClickListener(v -> onCloseClick(dialog, v));
        okTv.setOnClickListener(v -> onSubmitClick(dialog, v));
        stvManualReview.setOnClickListener(v -> openCustomerService(dialog, response, v));

        // If the fragment has been detached by now, the dialog is built but never shown.
        if (isDetached()) {
            return;
        }
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Used by both the close icon and the OK text of the success dialog.
     */
    private void onCloseClick(CommonDialog dialog, View view) {
        dialog.dismiss();
        closeDialog(1);
    }

    private void onSubmitClick(CommonDialog dialog, View view) {
        dialog.dismiss();
        closeDialog(1);
    }

    /**
     * Shares one lazily built CaptchaPresenter with retryCaptchaVerify; the presenter is
     * constructed with this fragment as its argument.
     */
    private void submitCaptchaValidate(String validate, String captchaId) {
        if (captchaPresenter == null) {
            captchaPresenter = new CaptchaPresenter(this);
        }
        captchaPresenter.submit(validate, captchaId);
    }

    private void retryCaptchaVerify() {
        if (captchaPresenter == null) {
            captchaPresenter = new CaptchaPresenter(this);
        }
        captchaPresenter.retry();
    }

    /**
     * Checks the host and ClickUtils.canClick, then only sets the callback on the shared YiDun
     * auth helper; onYiDunResult handles what that callback receives.
     */
    private void verifyPhone() {
        if (isActivityInvalid()) {
            return;
        }
        if (!ClickUtils.canClick()) {
            return;
        }
        YiDunAuthUtil.Companion.getInstance().setCallback(
                (result, validate) -> onYiDunResult(result, validate)
        );
    }

    /**
     * An empty result or validate falls back to the message-auth screen. Otherwise both values go
     * to the server through startYiDunVerify.
     */
    private Unit onYiDunResult(String result, String validate) {
        if (result.isEmpty() || validate.isEmpty()) {
            onAuthFallback(result, validate);
        } else {
            startYiDunVerify(result, validate);
        }
        return null;
    }

    /**
     * Creates the WeChat API and registers the app id; sendWechatAuth calls this the first time it
     * needs the API.
     */
    private void registerWxApp() {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /**
     * The activity class is looked up by name at run time, so this class has no compile-time link
     * to it. If the class is absent, the exception is only printed. The position extra is
     * POSITION_WITHDRAW as a string, the same string that onUserVerityEvent compares against.
     */
    private void startMessageAuthActivity() {
        try {
            Class<?> cls = Class.forName("com.garrilix.walk.auth.activity.MessageAuthActivity");
            Intent intent = new Intent(activity, cls);
            intent.putExtra("position", String.valueOf(RewardEvent.POSITION_WITHDRAW));
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the claimed rule as status 5, so its button turns grey and disabled at once. If
     * contact_tips is 1, the fragment closes with result 0 and the success dialog opens on the
     * activity. Otherwise only tip 2 is shown and the fragment stays open. A withDrawSuccessEvent
     * is posted in both cases.
     */
    public void onWithdrawSuccess(UserWithdrawResultBean responseBean) {
        if (selectedRule != null && adapter != null) {
            selectedRule.setWithdraw_status(5);
            adapter.notifyDataSetChanged();
        }
        if (responseBean.getContact_tips() == 1) {
            closeDialog(0);
            showWithdrawSuccessDialog(responseBean);
        } else {
            showWithdrawTipDialog(2);
        }
        EventBus.getDefault().post(new withDrawSuccessEvent());
    }

    /**
     * Stores the server's lockout flag and text on the wallet, so the next captcha pass in
     * checkWithdrawConditions shows the text instead of opening the captcha. When locked out, the
     * captcha instance is destroyed, and an exception from that is only printed.
     */
    public void onYiDunVerifyError(YiDunVerifyErrorBean bean) {
        Logger2.d(tag, "YiDunVerify reportYiDunVerifyErrorSuccess");
        if (isActivityInvalid()) {
            return;
        }
        if (bean != null && userWallet != null) {
            boolean newBool = bean.isCaptchaVerifyOut();
            userWallet.setCaptcha_verify_out(newBool);
            if (newBool) {
                try {
                    Captcha.getInstance().destroy();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(bean.getCaptchaVerifyOutText())) {
                String text = bean.getCaptchaVerifyOutText();
                userWallet.setCaptcha_verify_out_text(text);
                ToastUtils.showLong(text);
            }
            Logger2.d(tag, "YiDunVerify isCaptchaVerifyOut = " + newBool + " tips = " + bean.getCaptchaVerifyOutText());
        }
    }

    /**
     * In the code shown, closeIv is the only view given this listener. A txTargetTv click routed
     * here calls withdraw(1) for the rule in its tag, whatever that rule's status is.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.txTargetTv) {
            UserWalletRuleListBean rule = (UserWalletRuleListBean) v.getTag(R.id.tagId);
            selectedRule = rule;
            if (rule != null) {
                withdraw(1);
            }
        } else if (id == R.id.closeIv) {
            closeDialog(1);
        }
    }

    /**
     * Closes both dialogs with result 2 and reports a stat. It then opens the web view on the
     * server's waiter_url, titled 客服反馈.
     */
    private void openCustomerService(CommonDialog dialog, UserWithdrawResultBean response, View view) {
        dialog.dismiss();
        closeDialog(2);
        StatsReporter.report();
        Intent intent = new Intent(activity, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("Url", response.getWaiter_url());
        bundle.putString("Task", "Login");
        bundle.putString("Title", "客服反馈");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens the message-auth screen when the host is alive.
     */
    public void onAuthFallback(String result, String validate) {
        if (isActivityInvalid()) {
            return;
        }
        startMessageAuthActivity();
    }

    public boolean isDialogShowing() {
        return dialogShowing;
    }

    /**
     * Resumes after the rewarded ad. A ContinueEvent of type 5000, the value given to AdRequest in
     * showRewardAd, with position REWARD_WITHDRAW sends the prepay "2" request for selectedRule
     * directly. It bypasses withdraw, so the ad is not shown again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContinueEvent(ContinueEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        if (event != null && event.getType() == 5000) {
            if (event.getPosition() == RewardEvent.REWARD_WITHDRAW) {
                requestWithdraw(selectedRule.getWithdraw_id() + "", "2");
            }
        }
    }

    /**
     * Matches on the withdraw position string, so verifications started from other screens are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserVerityEvent(UserVerityEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        if (event != null && TextUtils.equals(event.getPosition(), RewardEvent.POSITION_WITHDRAW + "")) {
            onPhoneVerified();
        }
    }

    /**
     * Needs a non-empty auth code and the withdraw position. The code is exchanged for user info,
     * which is then bound.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBindWxEvent(BindWXEvent event) {
        if (isActivityInvalid()) {
            return;
        }
        if (event == null || TextUtils.isEmpty(event.getCode())) {
            return;
        }
        if (!TextUtils.equals(event.getPosition(), RewardEvent.POSITION_WITHDRAW + "")) {
            return;
        }
        fetchWechatInfo(event.getCode());
    }


    /**
     * A YiDunVerifyBean with a true result resumes the withdraw through onCaptchaVerified. A false
     * result toasts a retry message through onError with code 101. A YiDunVerifyErrorBean updates
     * the lockout state, and other types are ignored.
     */
    @Override
    public void onSuccess(Object data, int requestCode) {
        if (data instanceof YiDunVerifyBean) {
            Logger2.i("YiDunVerify Model", " success ");
            YiDunVerifyBean verifyBean = (YiDunVerifyBean) data;
            if (verifyBean.isResult()) {
                onCaptchaVerified();
            } else {
                onError("验证失败，请重新验证!", 101);
            }
        }
        if (data instanceof YiDunVerifyErrorBean) {
            Logger2.i("YiDunVerify Model", "reportYiDunVerifyErrorSuccess ");
            onYiDunVerifyError((YiDunVerifyErrorBean) data);
        }
    }

    @Override
    public void onError(String msg, int requestCode) {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils.show(msg);
    }

    /**
     * True when the activity is missing, destroyed or finishing, or when the fragment is not added
     * or is detached. It guards callbacks that can arrive after the dialog or host is gone.
     */
    protected boolean isActivityInvalid() {
        return activity == null || activity.isDestroyed() || activity.isFinishing() || !isAdded() || isDetached();
    }

    public void startYiDunVerify(String result, String validate) {
        if (isActivityInvalid()) {
            return;
        }
        submitYiDunVerify(result, validate);
    }

    /**
     * Clears the rule's phone flag so that the retried checks move past that gate. With no
     * selected rule, it reloads the wallet and asks the user to continue.
     */
    public void onPhoneVerified() {
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_phone(0);
            withdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils.showLong("恭喜认证成功，请继续提现！");
        }
    }

    /**
     * Marks WeChat as bound locally and retries. With no wallet, it reloads instead.
     */
    public void onWechatBound(WechatBean wechatBean) {
        if (isActivityInvalid()) {
            return;
        }
        if (userWallet != null) {
            userWallet.setBind_wx(true);
            withdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils.show("绑定微信成功！");
        }
    }

    /**
     * Clears the rule's captcha flag locally so that withdraw(1) passes the captcha gate. withdraw
     * runs even with no selected rule, in which case checkWithdrawConditions shows tip 2.
     */
    public void onCaptchaVerified() {
        Logger2.d(tag, "YiDunVerify Success 服务端校验通过 ");
        if (isActivityInvalid()) {
            return;
        }
        if (selectedRule != null) {
            selectedRule.setIs_verify_captcha(false);
        }
        withdraw(1);
    }

    /**
     * Tip dialog with no server message; of all the codes, only code 4 uses the message.
     */
    public void showWithdrawTipDialog(int resultCode) {
        showWithdrawDialog(resultCode, "");
    }

    /**
     * One dialog serves all tip codes. Code 4 is the account-risk dialog: it cannot be cancelled,
     * its button exits the app, and it uses the server text if one is given. Codes 0 and 9 start
     * WeChat or Alipay binding, and codes 1 and 8 close the whole flow. Unknown codes get the same
     * text as code 2.
     */
    public void showWithdrawDialog(int code, String message) {
        CommonDialog dialog = new CommonDialog(activity, true);
        if (code == 4) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
        }
        View view = View.inflate(activity, R.layout.dialog_withdraw_task, null);
        TextView titleTv = view.findViewById(R.id.titleTv);
        TextView contentTv = view.findViewById(R.id.contentTv);
        ImageView closeIv = view.findViewById(R.id.close_btn);
        TextView okTv = view.findViewById(R.id.submitBtnTv);
        if (code == 0) {
            okTv.setText("立即绑定");
            contentTv.setText("红包直接提现至微信账户\n请先绑定微信");
        } else if (code == 1) {
            okTv.setText("做任务");
            contentTv.setText("账户余额不足");
        } else if (code == 3) {
            okTv.setText("做任务");
            contentTv.setText("请先完成任务");
        } else if (code == 2) {
            okTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        } else if (code == 4) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText("温馨提示");
            okTv.setText("退出App");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            if (TextUtils.isEmpty(message)) {
                contentTv.setText("系统检测账号状态异常");
            } else {
                contentTv.setText(message);
            }
        } else if (code == 5) {
            okTv.setText("知道了");
            contentTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            contentTv.setText("系统检测账号状态异常，提现失败！\n如有疑问请联系软件下方客服QQ反馈。");
        } else if (code == 6) {
            okTv.setText("好的");
            contentTv.setText("今日提现次数超过限制！请明日再来");
        } else if (code == 8) {
            okTv.setText("知道了");
            contentTv.setText("提款申请提交成功\n请稍后查看你的微信余额");
        } else if (code == 9) {
            okTv.setText("立即绑定");
            contentTv.setText("红包直接提现至支付宝账户\n请先绑定支付宝");
        } else {
            okTv.setText("知道了");
            contentTv.setText("提交失败，请稍后再试\n如有疑问，可联系客服");
        }
        // The button runs the code's action first and then dismisses this tip dialog, whatever the
        // code.
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (code == 0) {
                    sendWechatAuth();
                } else if (code == 1) {
                    closeDialog(1);
                } else if (code == 4) {
                    AppManager.getInstance().exitApp();
                } else if (code == 8) {
                    closeDialog(1);
                } else if (code == 9) {
                    actionHelper.bindAlipay();
                }
                dialog.dismiss();
            }
        });
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setView(view);
        dialog.show();
    }

    /**
     * Single exit for the flow: it clears the loading flag and reports the result code. It then
     * unregisters from EventBus so the handlers above stop firing, and dismisses with state loss
     * allowed. A dismiss failure is only printed.
     */
    public void closeDialog(int result) {
        AppContext.Companion.setLoading(false);
        dialogShowing = false;
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Read only in closeDialog.
     */
    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    /**
     * Wraps the server's failure reason in a RuleBean so it can be shown in the shared failure
     * dialog.
     */
    private void showTransferFailTip(String message) {
        RuleBean event = new RuleBean();
        event.setTitle("转账失败");
        event.setContent(message);
        showRuleDialog(event);
    }

    /**
     * Marks Alipay as bound locally, so the retried checks take the bound branch. With no wallet,
     * it reloads instead.
     */
    @Override
    public void onAlipayBindSuccess() {
        if (isActivityInvalid()) {
            return;
        }
        if (userWallet != null) {
            userWallet.setBind_zfb(true);
            withdraw(1);
        } else {
            loadWalletInfo();
            ToastUtils.show("绑定支付宝成功！");
        }
    }

    @Override
    public void onAlipayBindFail(String msg) {
        if (isActivityInvalid()) {
            return;
        }
        ToastUtils.show("绑定支付宝失败！");
    }

    /**
     * The presenter and its callback are created once and reused, so every reply goes through the
     * same isPrecheck logic. A reply with prepay "1" is a precheck answer: it calls withdraw(2)
     * only when isPrecheck was still set, clearing it first. Other replies with risk 2 show the
     * non-cancelable code-4 dialog with the risk text, and the rest count as success.
     */
    public void requestWithdraw(String ruleId, String prepay) {
        if (withdrawPresenter == null) {
            withdrawPresenter = new WithdrawPresenter(new DailyTaskCallback<UserWithdrawResultBean>() {
                @Override
                public void onSuccess(UserWithdrawResultBean bean, int requestCode) {
                    if (isActivityInvalid()) {
                        return;
                    }
                    if ("1".equals(bean.getPrepay())) {
                        if (isPrecheck) {
                            isPrecheck = false;
                            withdraw(2);
                        }
                        return;
                    }
                    if (bean.getRisk() == 2) {
                        String tips = bean.getRisk_tips();
                        showWithdrawDialog(4, tips);
                    } else {
                        onWithdrawSuccess(bean);
                    }
                }

                @Override
                public void onError(String msg, int errorCode) {
                    // Error 11007 opens the non-cancelable code-4 dialog, whose button exits the
                    // app.
                    if (isActivityInvalid()) {
                        return;
                    }
                    if (errorCode == 11007) {
                        showWithdrawDialog(4, msg);
                        return;
                    }
                    // Any other error is only toasted, and the rule state is left unchanged.
                    ToastUtils.show(msg);
                }
            });
        }
        // payType is sent as a string, together with the rule id and the prepay flag.
        withdrawPresenter.submit(userId, ruleId, prepay, "" + payType);
    }

    /**
     * Returns early when ClickUtils.canClick refuses. The failure dialog is built once, reused,
     * and shown in the child manager only if it is not already up. Its retry hook re-enters
     * withdraw(1) with the current selectedRule.
     */
    public void showRuleDialog(RuleBean bean) {
        if (!ClickUtils.canClick()) {
            return;
        }
        if (failDialog == null) {
            failDialog = TxFailDialogFragment.newInstance();
        }
        if (!failDialog.isShowing()) {
            failDialog.show(getChildFragmentManager(), tag, bean);
        }
        failDialog.setCallback(new TxFailCallback() {
            @Override
            public void onRetry() {
                withdraw(1);
            }
        });
    }

    /**
     * Builds a new presenter on each call. Success with request code 211 counts as phone verified.
     * An error re-initialises the YiDun helper with a callback that opens the message-auth screen,
     * then toasts the message.
     */
    public void submitYiDunVerify(String token, String businessId) {
        YiDunVerifyPresenter presenter = new YiDunVerifyPresenter(
                new DailyTaskCallback() {
                    private Unit fallbackToMessageAuth() {
                        onAuthFallback("", "");
                        return null;
                    }

                    @Override
                    public void onSuccess(Object data, int requestCode) {
                        if (isActivityInvalid()) {
                            return;
                        }
                        if (requestCode == 211) {
                            onPhoneVerified();
                        }
                    }

                    @Override
                    public void onError(String msg, int requestCode) {
                        if (isActivityInvalid()) {
                            return;
                        }
                        YiDunAuthUtil.Companion.getInstance().init(
                                activity,
                                () -> fallbackToMessageAuth()
                        );
                        ToastUtils.show(msg);
                    }
                }
        );
        presenter.verify(userId, token, businessId);
    }

    /**
     * The state string tags the request with the withdraw position, and onBindWxEvent only handles
     * BindWXEvents carrying that position. The loading flag is set after the request is sent.
     */
    public void sendWechatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_bind_" + RewardEvent.POSITION_WITHDRAW;
        if (wxApi == null) {
            registerWxApp();
        }
        wxApi.sendReq(req);
        AppContext.Companion.setLoading(true);
    }

    /**
     * Exchanges the auth code for WeChat user info and binds it. A fetch failure clears the
     * loading flag even when the host is gone.
     */
    public void fetchWechatInfo(String code) {
        WechatInfoPresenter presenter = new WechatInfoPresenter(new WechatInfoCallback() {
            @Override
            public void onSuccess(WechatBean bean) {
                if (isActivityInvalid()) {
                    return;
                }
                bindWechat(bean);
            }

            @Override
            public void onFail(String msg) {
                AppContext.Companion.setLoading(false);
                if (isActivityInvalid()) {
                    return;
                }
                ToastUtils.show("绑定微信失败！");
            }
        });
        presenter.fetchInfo(code);
    }

    /**
     * The bind counts as successful only for code 200; any other code, or a failure, toasts an
     * error.
     */
    private void bindWechat(WechatBean wechatBean) {
        WechatBindModel presenter = new WechatBindModel(new BindCallback() {
            @Override
            public void onSuccess(int code, String msg) {
                if (isActivityInvalid()) {
                    return;
                }
                if (code == 200) {
                    onWechatBound(wechatBean);
                } else {
                    ToastUtils.show("绑定微信失败！");
                }
            }

            @Override
            public void onFail(int code, String msg) {
                if (isActivityInvalid()) {
                    return;
                }
                ToastUtils.show("绑定微信失败！");
            }
        });
        presenter.bind(userId, wechatBean);
    }

    /**
     * Reuses the shared ad presenter. The request carries the value 5000 and the reward type, with
     * no callback, and the listener is built on the request itself. onContinueEvent matches the
     * same 5000 and the REWARD_WITHDRAW position.
     */
    private void showRewardAd(int rewardType) {
        if (adPresenter == null) {
            adPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
        }
        AdRequest request = new AdRequest(activity, 5000);
        request.setParams(rewardType, "", "");
        request.setCallback(null);
        adPresenter.showAd(activity, request.build(), new AdRequestListener(request));
    }
}
