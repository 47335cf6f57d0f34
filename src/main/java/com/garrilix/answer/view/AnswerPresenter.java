/*
 * Drives the answer-result overlay of a quiz screen: it inflates a layout, binds its views, and
 * keeps a stored QuestionIdiomBean as shared state from which refreshLife redraws lives, a lives
 * countdown, the red-package badge and the withdrawal limit. The host calls onCreateView first,
 * then pushes data in through setQuestionData, updateAnswerPage, showAnswerResult, showRedList,
 * onLifeAdded and onRedPackageReward, each of which returns early once the activity is finishing
 * or destroyed. Clicks come back through onClick, which either changes views locally or hands off
 * to the AnswerListener, the AnswerNavigator, ad presenters or a wallet screen. onDestroy stops
 * the countdown timer.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.app.Activity;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.garrilix.ad.msdk.presenter.BestInterFullRewardAdPresenter;
import com.garrilix.ad.msdk.presenter.ExpressAdPresenter;
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.UserWalletFragment;
import com.garrilix.common.app.AppContext;
import com.garrilix.common.bean.UserProfileBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerRedBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.LiveBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.event.RewardEvent;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.utils.DateUtil;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonAdapter;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;

import java.util.List;

import unnamed.AdCacheManager;
import unnamed.AdRequest;
import unnamed.AdRequestListener;
import unnamed.AnswerListener;
import unnamed.AnswerNavigator;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.TimeFormatter;

public class AnswerPresenter implements View.OnClickListener {

    /**
     * Question payload that every display refresh reads from; it is replaced by setQuestionData
     * and patched in place by updateAnswerPage, onLifeAdded and showAnswerResult.
     */
    private QuestionIdiomBean questionIdiom;
    private TextView lifeTimeTv;
    private ImageView nextIv, homeIv, explainIv;
    private GridView redGridView;
    private FrameLayout topRedPackageLay;
    private View openRedLayout;
    private CommonAdapter<AnswerRedBean> adapter;
    /**
     * Last red package tapped in the grid; it is not cleared between taps or between calls to
     * showRedList.
     */
    private AnswerRedBean selectedRed;
    private List<AnswerRedBean> redList;
    private AnswerListener listener;
    private LottieAnimationView addMoneyAnim, clickRightAnim;
    /**
     * Result of the latest answer, set by showAnswerResult; the next button does nothing until it
     * is set.
     */
    private AnswerResultBean answerResult;
    private CountDownTimer countDownTimer;
    /**
     * Seconds left in the lives countdown; each tick shows it and then decrements it, and
     * refreshLife compares it with the server value to decide whether to restart the timer.
     */
    private int remainSeconds;
    private Activity activity;
    private AnswerNavigator navigator;
    private BestInterFullRewardAdPresenter rewardAdPresenter;
    private TextView txMoneyTv, redPackageTipsTv, lifeSumTv, levelTv, moneyTipsTv, addMoneyTv;
    private FrameLayout adContainer, doneLayout, moneyAnimLayout;
    private View analyzeLayout;
    /**
     * True while a timer runs; startCountDown returns early when it is set, so repeated refreshes
     * with an unchanged time keep the running timer.
     */
    private boolean countingDown;

    /**
     * Stores collaborators only; no views exist until onCreateView runs.
     */
    public AnswerPresenter(Activity act, AnswerListener listener, AnswerNavigator navigator) {
        this.activity = act;
        this.listener = listener;
        this.navigator = navigator;
    }

    /**
     * Shows "+amount" and plays the reward animation; when it ends, the listener from
     * initAddMoneyAnim hides the layout and asks for fresh user info. Returns quietly if views are
     * not bound yet.
     */
    private void showAddMoney(String money) {
        if (moneyAnimLayout == null || addMoneyAnim == null || addMoneyTv == null) {
            return;
        }
        addMoneyTv.setText("+" + money);
        moneyAnimLayout.setVisibility(View.VISIBLE);
        addMoneyAnim.playAnimation();
    }

    /**
     * Skipped for ad-free users or before views are bound; otherwise shows the shared express-ad
     * instance inside the container.
     */
    private void showExpressAd() {
        if (AppContext.instance.isAdFree()) {
            return;
        }
        if (adContainer == null) {
            return;
        }
        adContainer.setVisibility(View.VISIBLE);
        ExpressAdPresenter ad = ExpressAdPresenter.Companion.getInstance(activity);
        ad.setConfig(false, "答题结果页", "");
        ad.show(activity, adContainer);
    }

    private void requestUserInfo() {
        if (listener != null) {
            listener.onRequestUserInfo();
        }
    }

    /**
     * Loads the reward animation from assets once at bind time and plays it a single time (repeat
     * count 0), so its end callback fires once per showAddMoney.
     */
    private void initAddMoneyAnim() {
        if (addMoneyAnim == null) {
            return;
        }
        addMoneyAnim.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyAnim.setImageAssetsFolder("reward_tips");
        addMoneyAnim.setAnimation("reward_tips.json");
        addMoneyAnim.setRepeatCount(0);
        addMoneyAnim.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The end callback can arrive after the activity closes, so it stops here rather
                // than touch views or request data.
                if (isActivityGone()) {
                    return;
                }
                if (addMoneyAnim != null && moneyAnimLayout != null) {
                    addMoneyAnim.cancelAnimation();
                    moneyAnimLayout.setVisibility(View.GONE);
                    Logger2.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                    requestUserInfo();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * Touches the life, badge and limit views without null checks, so onCreateView must have run
     * first. A positive next_live_time runs the countdown, 0 shows 00:00, and a negative value
     * shows the full-lives text with no timer.
     */
    private void refreshLife() {
        if (questionIdiom == null || questionIdiom.getLive() == null) {
            return;
        }
        LiveBean live = questionIdiom.getLive();
        lifeSumTv.setText("" + live.getLives());
        int time = live.getNext_live_time();
        if (time > 0) {
            // Example: a timer started at 120 has ticked down to 110; a refresh carrying 120
            // differs, so the timer is stopped and restarted from 120. A refresh carrying 110
            // matches, and startCountDown leaves the running timer alone because countingDown is
            // still set.
            if (remainSeconds != time) {
                stopCountDown();
            }
            startCountDown(time);
        } else if (time == 0) {
            stopCountDown();
            lifeTimeTv.setText("00:00");
        } else {
            stopCountDown();
            lifeTimeTv.setText("已满");
        }

        // A negative remove_red_num hides the whole red-package area; 0 keeps the area but hides
        // the count badge, and INVISIBLE keeps its space so the layout does not shift.
        if (questionIdiom.getRemove_red_num() < 0) {
            topRedPackageLay.setVisibility(View.GONE);
        } else {
            int removeRedNum = questionIdiom.getRemove_red_num();
            topRedPackageLay.setVisibility(View.VISIBLE);
            redPackageTipsTv.setVisibility(removeRedNum == 0 ? View.INVISIBLE : View.VISIBLE);
            redPackageTipsTv.setText("" + removeRedNum);
        }
        txMoneyTv.setText(MoneyUtils.formatLimit(questionIdiom.getWithdrawal_limit()));
    }

    /**
     * With withTips false, shows a rewarded ad through a lazily created presenter, using a request
     * built here with no callback; with true, shows an interstitial through the single-ad
     * presenter instead.
     */
    private void showRewardAd(boolean withTips, int type) {
        if (!withTips) {
            if (rewardAdPresenter == null) {
                rewardAdPresenter = BestInterFullRewardAdPresenter.Companion.getInstance(activity);
            }
            AdRequest request = new AdRequest(activity, 5000);
            request.setParams(type, "", "");
            request.setCallback(null);
            rewardAdPresenter.showAd(activity, request.build(), new AdRequestListener(request));
        } else {
            InterFullSinglePresenter.Companion.getInstance(activity).showAd(type, activity);
        }
    }

    /**
     * Hides the analysis layout when it is visible; the red-package overlay is not touched here.
     */
    private void hideOpenRed() {
        if (analyzeLayout != null && analyzeLayout.getVisibility() == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * remainSeconds is set before stopCountDown, which clears the flag, and the flag is raised
     * again for the new timer. The timer runs remainSeconds times 1000 ms with a 1 s interval.
     */
    private void startCountDown(int time) {
        if (countingDown) {
            return;
        }
        remainSeconds = time;
        stopCountDown();
        countingDown = true;
        countDownTimer = new CountDownTimer(remainSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (isActivityGone()) {
                    return;
                }
                if (lifeTimeTv == null) {
                    return;
                }
                // Shows first and decrements after, so with a start of 120 the first tick displays
                // 120 and the next displays 119; the decrement stops at 0.
                lifeTimeTv.setText(TimeFormatter.format(remainSeconds));
                if (remainSeconds > 0) {
                    remainSeconds--;
                }
            }

            @Override
            public void onFinish() {
                if (isActivityGone()) {
                    return;
                }
                // On expiry the timer is dropped, the text is pinned to 00:00 and user info is
                // requested through the listener.
                stopCountDown();
                lifeTimeTv.setText("00:00");
                requestUserInfo();
            }
        };
        countDownTimer.start();
    }

    /**
     * Can be called repeatedly; cancels and drops any timer and always clears the flag so a later
     * startCountDown can run.
     */
    private void stopCountDown() {
        countingDown = false;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * A right answer gets the next image, the explanation button and the play animation; a wrong
     * answer gets the revive image and hides both. The withdraw message, when present, is rendered
     * as compact HTML.
     */
    private void showResult(AnswerResultBean resultBean, QuestionsBean question, UserProfileBean user) {
        levelTv.setText("第" + question.getQuestion_num() + "关");
        if (resultBean.isRight()) {
            nextIv.setImageResource(R.mipmap.dialog_answer_next);
            explainIv.setVisibility(View.VISIBLE);
        } else {
            nextIv.setImageResource(R.mipmap.dialog_answer_revive);
            explainIv.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(resultBean.getWithdraw_rule_msg())) {
            moneyTipsTv.setVisibility(View.GONE);
        } else {
            moneyTipsTv.setVisibility(View.VISIBLE);
            moneyTipsTv.setText(Html.fromHtml(resultBean.getWithdraw_rule_msg(),
                    Html.FROM_HTML_MODE_COMPACT));
        }
        playRightAnim(resultBean.isRight());
    }

    private void toggleAnalyze() {
        if (analyzeLayout == null) {
            return;
        }
        int visible = analyzeLayout.getVisibility();
        if (visible == View.VISIBLE) {
            analyzeLayout.setVisibility(View.GONE);
        } else {
            analyzeLayout.setVisibility(View.VISIBLE);
        }
    }

    private void playRightAnim(boolean playAnim) {
        if (clickRightAnim == null) {
            return;
        }
        if (playAnim) {
            clickRightAnim.setVisibility(View.VISIBLE);
            clickRightAnim.playAnimation();
        } else {
            clickRightAnim.cancelAnimation();
            clickRightAnim.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view of the inflated layout and routes clicks on eight of them to onClick;
     * several image views stay local because only their clicks are needed. The add-money animation
     * is set up last, once its views are bound.
     */
    private void bindViews(FrameLayout view) {
        lifeTimeTv = view.findViewById(R.id.lifeTimeTv);
        lifeSumTv = view.findViewById(R.id.lifeSumTv);
        ImageView lifeIv = view.findViewById(R.id.lifeAddIv);
        txMoneyTv = view.findViewById(R.id.txMoneyTv);
        ImageView txIv = view.findViewById(R.id.toTxIv);
        topRedPackageLay = view.findViewById(R.id.topRedPackageLay);
        ImageView redPackageIv = view.findViewById(R.id.topRedPackageIv);
        redPackageTipsTv = view.findViewById(R.id.topRedPackageTipsTv);
        levelTv = view.findViewById(R.id.levelTv);
        ImageView logoIv = view.findViewById(R.id.titleIv);
        homeIv = view.findViewById(R.id.toHomeIv);
        nextIv = view.findViewById(R.id.toNextIv);
        explainIv = view.findViewById(R.id.toExplainIv);
        moneyTipsTv = view.findViewById(R.id.getMoneyTipsTv);
        adContainer = view.findViewById(R.id.tt_express_container);
        analyzeLayout = view.findViewById(R.id.questionAnalyzeLay);
        View dialogLay = view.findViewById(R.id.dialogLay);
        clickRightAnim = view.findViewById(R.id.clickRightLav);

        dialogLay.setOnClickListener(this);
        homeIv.setOnClickListener(this);
        nextIv.setOnClickListener(this);
        explainIv.setOnClickListener(this);
        openRedLayout = view.findViewById(R.id.openRedLay);
        redGridView = view.findViewById(R.id.openRedGv);
        moneyAnimLayout = view.findViewById(R.id.moneyAnimLay);
        addMoneyAnim = view.findViewById(R.id.addMoneyLav);
        addMoneyTv = view.findViewById(R.id.addMoneyTv);
        openRedLayout.setOnClickListener(this);
        lifeIv.setOnClickListener(this);
        txIv.setOnClickListener(this);
        redPackageIv.setOnClickListener(this);
        initAddMoneyAnim();
    }

    @Override
    public void onClick(View v) {
        // Clicks rejected by ClickUtils.canClick are dropped before any branch runs.
        if (!ClickUtils.canClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.openRedLay) {
            // Tapping the open-red overlay itself closes it.
            if (openRedLayout.getVisibility() == View.VISIBLE) {
                openRedLayout.setVisibility(View.GONE);
            }
        } else if (viewId == R.id.topRedPackageIv) {
            // With packages left, the icon toggles: it closes the overlay if open, otherwise asks
            // the listener to open it. With 0 or a negative count it shows a toast instead.
            if (questionIdiom != null && questionIdiom.getRemove_red_num() > 0) {
                if (openRedLayout.getVisibility() == View.VISIBLE) {
                    openRedLayout.setVisibility(View.GONE);
                } else {
                    if (listener != null) {
                        listener.onOpenRedClick();
                    }
                }
            } else {
                ToastUtils.show("今日红包已拆完，请明日再来");
            }
        } else if (viewId == R.id.toTxIv) {
            UserWalletFragment fragment = new UserWalletFragment();
            BaseReplaceFragmentActivity.Companion.start(fragment, activity);
        } else if (viewId == R.id.lifeAddIv) {
            if (questionIdiom != null) {
                if (navigator != null) {
                    navigator.openUrl(questionIdiom.getTi_li_url());
                }
            }
        } else if (viewId == R.id.toHomeIv) {
            hideOpenRed();
            // 去首页
            if (activity != null) {
                activity.finish();
            }
        } else if (viewId == R.id.toNextIv) {
            // The ad cache is cleared and analysis hidden before any guard, so both happen even
            // when a later check returns.
            AdCacheManager.INSTANCE.clear();
            hideOpenRed();
            if (answerResult == null) {
                return;
            }
            if (questionIdiom.getUser_profile() == null) {
                return;
            }
            if (listener == null) {
                return;
            }
            // With zero or fewer lives, the life dialog opens instead of advancing or reviving.
            if (questionIdiom.getLive() != null && questionIdiom.getLive().getLives() <= 0) {
                if (navigator != null) {
                    navigator.openLifeDialog(questionIdiom.getLive());
                }
                return;
            }
            // 答题正确点击下一题/答题错误点击复活
            if (answerResult.isRight()) {
                // A right answer advances directly while close_red_num is under 2, e.g. 0 or 1; at
                // 2 or more it goes through a rewarded ad of the next type. A wrong answer shows
                // the revive interstitial.
                if (questionIdiom.getUser_profile().getClose_red_num() < 2) {
                    listener.onNextQuestion();
                    listener.onNextPage(false);
                } else {
                    showRewardAd(false, RewardEvent.REWARD_TYPE_NEXT);
                }
            } else {
                showRewardAd(true, RewardEvent.REWARD_TYPE_REVIVE);
            }
        } else if (viewId == R.id.dialogLay) {
            hideOpenRed();
        } else if (viewId == R.id.toExplainIv) {
            toggleAnalyze();
        }
    }

    /**
     * Must run before the data methods, since they draw into the views bound here. The layout is
     * inflated without a parent; the host gets it from getDoneView to attach it.
     */
    public void onCreateView(Bundle state) {
        if (activity == null) {
            return;
        }
        View view = LayoutInflater.from(activity).inflate(R.layout.view_answer_done, null);
        doneLayout = (FrameLayout) view;
        bindViews(doneLayout);
        resetViews();
    }

    public void onResume() {

    }

    public void onPause() {

    }

    /**
     * Cancels the lives timer so it stops firing ticks once the screen is gone.
     */
    public void onDestroy() {
        stopCountDown();
    }

    /**
     * Formats the red amount and plays the add-money animation, which in turn triggers a user-info
     * request when it ends.
     */
    public void onRedPackageReward(RedPackageBean reward) {
        if (isActivityGone()) {
            return;
        }
        showAddMoney(MoneyUtils.formatAmount(reward.getRed()));
    }

    public void setQuestionData(QuestionIdiomBean questionIdiom) {
        if (isActivityGone()) {
            return;
        }
        // Payloads without questions are ignored, so showResult has a question to read later.
        if (questionIdiom == null || questionIdiom.getQuestions() == null) {
            return;
        }
        this.questionIdiom = questionIdiom;
        refreshLife();
    }

    public void updateAnswerPage(AnswerPageBean bean) {
        if (isActivityGone()) {
            return;
        }
        if (bean == null || questionIdiom == null) {
            return;
        }
        // 更新开红包数量和体力次数
        questionIdiom.setRemove_red_num(bean.getRemove_red_num());
        questionIdiom.setWithdrawal_limit(bean.getWithdrawalLimit());
        // Lives are replaced only when the page carries them, while the red count and withdrawal
        // limit are always overwritten.
        if (bean.getLive() != null) {
            questionIdiom.setLive(bean.getLive());
        }
        refreshLife();
    }

    public void setDoneVisible(boolean visible) {
        if (doneLayout == null) {
            return;
        }
        if (visible) {
            doneLayout.setVisibility(View.VISIBLE);
        } else {
            doneLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty lists leave the overlay as it is. The adapter is created on the first call and
     * later calls swap its data; the item click listener is reset each time.
     */
    public void showRedList(List<AnswerRedBean> redList) {
        if (isActivityGone()) {
            return;
        }
        if (redList == null || redList.isEmpty() || openRedLayout == null) {
            return;
        }
        this.redList = redList;
        openRedLayout.setVisibility(View.VISIBLE);
        if (adapter == null) {
            adapter = new CommonAdapter<AnswerRedBean>(activity, R.layout.item_answer_red, this.redList) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerRedBean item, int position) {
                    ImageView itemRedIv = helper.getView(R.id.redIv);
                    // Only status 1 items are enabled; opening one sets it to 0.
                    itemRedIv.setEnabled(item.getStatus() == 1);
                }
            };
            redGridView.setAdapter(adapter);
        } else {
            adapter.replaceAll(this.redList);
        }
        redGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                int size = AnswerPresenter.this.redList.size();
                // Picks the item at the tapped position; if none matches, selectedRed keeps its
                // previous pick.
                for (int i = 0; i < size; i++) {
                    if (position == i) {
                        selectedRed = AnswerPresenter.this.redList.get(i);
                        break;
                    }
                }
                if (selectedRed == null) {
                    return;
                }
                // Already opened packages (status 0) ignore taps; otherwise the item is marked
                // opened, the grid redraws, and its index is reported to the navigator as a
                // string.
                if (selectedRed.getStatus() == 0) {
                    return;
                }
                selectedRed.setStatus(0);
                adapter.notifyDataSetChanged();
                if (navigator != null && selectedRed != null) {
                    navigator.onRedOpened("" + selectedRed.getIndex());
                }
            }
        });
    }

    /**
     * Null until onCreateView has run.
     */
    public View getDoneView() {
        return doneLayout;
    }

    public void onLifeAdded(LiveBean live) {
        if (isActivityGone()) {
            return;
        }
        ToastUtils.show("增加体力成功！");
        // Lives are updated only when both a stored question and new lives exist.
        if (questionIdiom != null && live != null) {
            questionIdiom.setLive(live);
            refreshLife();
        }

        // When DateUtil.isExpired(7) is false and a navigator exists, the navigator refreshes and
        // today's date is stored under KEY_CP_AD_LIFE.
        if (!DateUtil.isExpired(7)) {
            if (navigator != null) {
                navigator.refresh();
                PreferenceStore.INSTANCE.putString("KEY_CP_AD_LIFE", DateUtil.today());
            }
        }
    }

    public void showAnswerResult(AnswerResultBean answerResultBean) {
        if (isActivityGone()) {
            return;
        }
        if (questionIdiom == null) {
            return;
        }
        // Stored for the next-button handler before drawing; lives returned with the result are
        // applied first so the header matches.
        this.answerResult = answerResultBean;
        if (answerResultBean.getUser_live() != null) {
            questionIdiom.setLive(answerResultBean.getUser_live());
            refreshLife();
        }
        showResult(answerResultBean, questionIdiom.getQuestions(), questionIdiom.getUser_profile());
        showExpressAd();
    }

    private void resetViews() {
    }
}
