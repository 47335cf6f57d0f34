/*
 * Runs an idiom fill-in puzzle page: it inflates its own layout, asks the listener for a question,
 * lays the idioms' cells into an 81-slot grid of 9 columns, and shows a shuffled pool of answer
 * keys in 6 columns. Tapping a key writes its character into the selected blank. refreshCompletion
 * then re-checks every idiom and reports the result 1.5 s after all blanks are right. Replies from
 * the listener come back through onQuestionLoaded, onResult, onRedPack and onError, which pick
 * dialogs through the navigator or reload the question. fillIdiomGrids stores the idioms' own cell
 * objects into gridItems by id, so grid and idiom lists share state that syncGridIdiom keeps
 * aligned. onCreateView must run before any other call, because it binds every view.
 */
package com.garrilix.answer.view;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.RenderMode;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.garrilix.answer.R;
import com.garrilix.common.app.AppSession;
import com.garrilix.common.bean.ccy.AnswerKeyBean;
import com.garrilix.common.bean.ccy.AnswerPageBean;
import com.garrilix.common.bean.ccy.AnswerResultBean;
import com.garrilix.common.bean.ccy.IdiomCharsBean;
import com.garrilix.common.bean.ccy.QuestionIdiomBean;
import com.garrilix.common.bean.ccy.QuestionsBean;
import com.garrilix.common.bean.ccy.RedPackageBean;
import com.garrilix.common.bean.qcjb.DailyTaskResultBean;
import com.garrilix.common.utils.ToastUtils;
import com.garrilix.common.utils.FlyAnimUtils;
import com.garrilix.common.utils.DateUtil;
import com.garrilix.common.utils.DensityUtil;
import com.garrilix.common.utils.MoneyUtils;
import com.garrilix.common.utils.ClickUtils;
import com.garrilix.common.widget.PullRefreshLayout;
import com.garrilix.common.widget.TuiAAdView;
import com.garrilix.common.widget.XGridLayoutManager;
import com.garrilix.common.widget.adapter.BaseAdapterHelper;
import com.garrilix.common.widget.adapter.CommonRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.AnswerListener;
import unnamed.LoadingEvent;
import unnamed.DelayHelper;
import unnamed.KeyGuideStyle;
import unnamed.LuckyGuideStyle;
import unnamed.AdCacheManager;
import unnamed.EventTracker;
import unnamed.AnswerNavigator;
import unnamed.DelayTask;
import unnamed.AdConfig;
import unnamed.Logger2;
import unnamed.PreferenceStore;

/**
 * 成语解题页面
 */
public class AnswerIdiomView implements View.OnClickListener, PullRefreshLayout.OnRefreshListener {

    /**
     * Host activity; isGone reads it, and each delayed task and animation callback checks isGone
     * before touching views.
     */
    private Activity activity;

    private FrameLayout rootLay;
    private TextView txMoneyTv;
    private TextView levelTv;
    private RecyclerView answerGrid;
    private FrameLayout luckyPackLay;
    private View txTargetLay;
    private ProgressBar luckyPackPb;
    private FrameLayout fastPassFl;
    private ProgressBar redPackPb;
    private TextView redPackTipsText;
    private RecyclerView answerList;
    private PullRefreshLayout pullRefresh;
    private FrameLayout moneyAnimLay;
    private LottieAnimationView addMoneyLav;
    private TextView addMoneyTv;
    private ImageView luckyPackTipsIv;
    private View toolBarLay;
    private NestedScrollView scrollView;
    private TuiAAdView adView;

    /**
     * Key pool for the current question. A key's id is the grid cell id it currently fills, or -1
     * while free; its hide flag hides the text of a used key.
     */
    private List<AnswerKeyBean> answerKeys;
    /**
     * Last key tapped, kept after onKeyClick so refreshCompletion can check whether the cell it
     * filled holds the right character.
     */
    private AnswerKeyBean selectedKey;
    /**
     * 81 cells indexed by position. Real puzzle cells sit at the index equal to their id;
     * placeholders keep id -1 and are collapsed by the adapter.
     */
    private List<IdiomCharsBean.GridsBean> gridItems;
    private CommonRecyclerAdapter<IdiomCharsBean.GridsBean> gridAdapter;
    private CommonRecyclerAdapter<AnswerKeyBean> keyAdapter;
    private List<IdiomCharsBean> idiomList;
    private QuestionIdiomBean questionBean;
    /**
     * Right character of the first blank in grid order, used by showFinishGuide to locate the
     * matching key view.
     */
    private String rightKeyText;

    /**
     * Set by onRedPack when the money animation is shown; consumed once in the animation-end
     * handler to choose which reward-ad flag to check.
     */
    private boolean pendingPassRed;
    /**
     * Makes showLuckyPackAnim run once per completion even though every newly completed cell
     * schedules a reveal; refreshCompletion clears it.
     */
    private boolean luckyAnimStarted;
    /**
     * True between a guide overlay's onShown and onDismiss, so a second guide is not stacked on
     * top.
     */
    private boolean guideShowing;
    private int completeCount;
    /**
     * Stagger for completion reveals: each newly completed cell adds 80 ms, so four cells reveal
     * at 80, 160, 240 and 320 ms.
     */
    private int animDelay;
    /**
     * Counts key guides started; the grid adapter only offers the wrong-answer guide while this is
     * still 0.
     */
    private int guideShownCount;
    private Animation shakeAnim;
    private ScaleAnimation scaleAnim;
    private ScaleAnimation pulseAnim;
    /**
     * Null until the first onResult; setGridVisible(false) retries instead of hiding while it is
     * null.
     */
    private AnswerResultBean lastResult;

    private AnswerListener listener;
    private AnswerNavigator navigator;

    /**
     * Only stores collaborators; no view exists until onCreateView inflates the layout.
     */
    public AnswerIdiomView(Activity hostActivity, AnswerListener eventBus, AnswerNavigator router) {
        this.activity = hostActivity;
        this.listener = eventBus;
        this.navigator = router;
    }

    /**
     * Prepares the one-shot reward animation. Its end handler hides the overlay, asks for user
     * info, reloads the question, and 300 ms later may show a reward ad. When pendingPassRed is
     * set it checks one DateUtil flag and records KEY_CP_AD_PASS_RED; otherwise it checks another
     * and records KEY_CP_AD_OPEN_RED, each with today's date.
     */
    private void initLottie() {
        if (addMoneyLav == null) {
            return;
        }
        addMoneyLav.setRenderMode(RenderMode.AUTOMATIC);
        addMoneyLav.setImageAssetsFolder("reward_tips");
        addMoneyLav.setAnimation("reward_tips.json");
        addMoneyLav.setRepeatCount(0);
        addMoneyLav.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Lottie callbacks can arrive after the activity starts finishing, so views are
                // left alone then.
                if (isGone()) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isGone() || addMoneyLav == null || moneyAnimLay == null) {
                    return;
                }
                if (toolBarLay != null) {
                    toolBarLay.setVisibility(View.INVISIBLE);
                }
                // Stops the animation before its container is hidden, so a later playAnimation
                // starts from the beginning.
                addMoneyLav.cancelAnimation();
                moneyAnimLay.setVisibility(View.GONE);
                Logger2.d("AnswerPresenter", "---onAnimationEnd---getUserInfo--");
                requestUserInfo();
                refreshQuestion();
                DelayHelper.postDelayed(new DelayTask() {
                    @Override
                    public void run() {
                        if (isGone()) {
                            return;
                        }
                        // Clearing the flag here means the next money animation falls to the other
                        // branch unless onRedPack sets it again.
                        if (pendingPassRed) {
                            pendingPassRed = false;
                            if (!DateUtil.isShown(8) && navigator != null) {
                                navigator.showRewardAd();
                                PreferenceStore.putString("KEY_CP_AD_PASS_RED", DateUtil.today());
                            }
                        } else if (!DateUtil.isShown(9) && navigator != null) {
                            navigator.showRewardAd();
                            PreferenceStore.putString("KEY_CP_AD_OPEN_RED", DateUtil.today());
                        }
                    }
                }, 300L);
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
     * Restarts the top-in animation on the view; clearAnimation drops any running one first so the
     * new one always plays from its start.
     */
    private void animateIn(View view) {
        if (view == null || isGone()) {
            return;
        }
        Animation anim = AnimationUtils.loadAnimation(activity, R.anim.anim_top_in);
        anim.setInterpolator(new LinearInterpolator());
        view.clearAnimation();
        view.startAnimation(anim);
    }

    /**
     * Requests a fresh question through the listener and reloads the banner. Creation,
     * pull-to-refresh, the retry button and an early setGridVisible(false) all go through here.
     */
    private void againAnswer() {
        if (listener != null) {
            listener.retry();
        }
        loadBannerAd();
    }

    /**
     * Shows the amount with a leading "+" and plays the reward animation; the listener set in
     * initLottie finishes the flow when it ends.
     */
    private void showAddMoney(String str) {
        if (moneyAnimLay != null && addMoneyLav != null && addMoneyTv != null) {
            addMoneyTv.setText("+" + str);
            moneyAnimLay.setVisibility(View.VISIBLE);
            addMoneyLav.playAnimation();
        }
    }

    private void openRedPackDialog(int level, boolean first) {
        if (navigator != null) {
            navigator.showRedPack(level, first);
        }
    }

    /**
     * Recounts completeCount from zero on each call. An idiom already complete is only counted.
     * For any other idiom, each blank is checked in order and the loop stops at the first one that
     * is empty or differs from its right key. For example, blanks with right keys "A" and "B"
     * filled "A" and "C" give false at the second. An idiom without blanks leaves allMatch false,
     * and the final check skips it through isHasSpace.
     */
    private void refreshCompletion() {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        completeCount = 0;
        for (IdiomCharsBean charItem : idiomList) {
            if (charItem.isComplete()) {
                ++completeCount;
                continue;
            }
            List<IdiomCharsBean.GridsBean> grids = charItem.getGrids();
            boolean allMatch = false;
            for (IdiomCharsBean.GridsBean cell : grids) {
                if (cell == null || !cell.isSpace()) {
                    continue;
                }
                allMatch = !TextUtils.isEmpty(cell.getIdiom())
                        && TextUtils.equals(cell.getIdiom(), cell.getRightKey());
                if (!allMatch) {
                    break;
                }
            }
            charItem.setComplete(allMatch);
            if (allMatch) {
                ++completeCount;
                // Marks this idiom's cells complete in the grid by id. setShowAnim(false) makes
                // the adapter play the scale and lucky-icon reveal for them exactly once.
                if (gridItems != null && !gridItems.isEmpty()) {
                    for (IdiomCharsBean.GridsBean item : gridItems) {
                        for (IdiomCharsBean.GridsBean cell : grids) {
                            if (cell.getId() == item.getId()) {
                                item.setComplete(true);
                                item.setShowAnim(false);
                            }
                        }
                    }
                    // Walks the grid in order, deselecting completed cells until it reaches the
                    // first empty blank, which becomes the selection; cells after it are left as
                    // they are.
                    for (IdiomCharsBean.GridsBean item : gridItems) {
                        if (item.isComplete()) {
                            item.setSelect(false);
                        }
                        if (item.isSpace() && TextUtils.isEmpty(item.getIdiom())) {
                            item.setSelect(true);
                            break;
                        }
                    }
                    if (gridAdapter != null) {
                        // Resetting the stagger and the lucky flag before redrawing makes the
                        // reveals start again at 80 ms and lets the pack animation run for this
                        // completion.
                        animDelay = 0;
                        luckyAnimStarted = false;
                        gridAdapter.notifyDataSetChanged();
                    }
                }
                if (completeCount == 1 && listener != null) {
                    Logger2.d("AnswerIdiomView", "cacheFeedAd");
                }
                Logger2.d("AnswerIdiomView", "completeSum = " + completeCount);
            } else if (gridItems != null && !gridItems.isEmpty()) {
                boolean allDone = true;
                for (IdiomCharsBean.GridsBean item : gridItems) {
                    if (selectedKey == null || selectedKey.getId() != item.getId()
                            || TextUtils.equals(item.getIdiom(), item.getRightKey())) {
                        continue;
                    }
                    allDone = false;
                    break;
                }
                if (allDone) {
                    for (IdiomCharsBean.GridsBean item : gridItems) {
                        item.setSelect(false);
                    }
                    for (IdiomCharsBean.GridsBean item : gridItems) {
                        if (item.isSpace() && TextUtils.isEmpty(item.getIdiom())) {
                            item.setSelect(true);
                            break;
                        }
                    }
                }
                if (gridAdapter != null) {
                    gridAdapter.notifyDataSetChanged();
                }
            }
        }
        // Only idioms that contain blanks must be complete. The 1.5 s delay lets the completion
        // animations play before the result is reported with 0 errors.
        boolean allFilled = true;
        for (IdiomCharsBean charEntry : idiomList) {
            if (charEntry.isHasSpace() && !charEntry.isComplete()) {
                allFilled = false;
                break;
            }
        }
        if (allFilled) {
            DelayHelper.postDelayed(new DelayTask() {
                @Override
                public void run() {
                    if (!isGone()) {
                        reportResult(0);
                    }
                }
            }, 1500L);
        }
    }

    /**
     * Builds the 81 placeholder cells and the two shared cell animations once, then rebinds the
     * adapter to gridItems. It is called from bindViews before data arrives and again from
     * fillIdiomGrids after each question is placed.
     */
    private void setupGrid() {
        if (gridItems == null) {
            gridItems = new ArrayList<>();
            for (int i = 0; i < 81; i++) {
                gridItems.add(new IdiomCharsBean.GridsBean(-1));
            }
        }
        if (scaleAnim == null) {
            scaleAnim = new ScaleAnimation(1.0F, 1.08F, 1.0F, 1.08F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnim.setDuration(500L);
        }
        if (shakeAnim == null) {
            shakeAnim = new TranslateAnimation(0.0F, 10.0F, 0.0F, 0.0F);
            shakeAnim.setInterpolator(new CycleInterpolator(2.0F));
            shakeAnim.setRepeatCount(1);
            shakeAnim.setDuration(300L);
        }
        animDelay = 0;
        if (gridAdapter == null) {
            gridAdapter = new CommonRecyclerAdapter<IdiomCharsBean.GridsBean>(activity, R.layout.model_item_answer_idiom) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, IdiomCharsBean.GridsBean bean, int index) {
                    final View cellView = helper.getView();
                    // Visibility rule: a cell is drawn only when its id equals its position, which
                    // holds for cells placed by fillIdiomGrids and never for -1 placeholders.
                    if (bean.getId() == index) {
                        setVisibility(true, cellView);
                        cellView.setVisibility(View.VISIBLE);
                        FrameLayout itemLay = (FrameLayout) helper.getView(R.id.itemLay);
                        TextView charText = (TextView) helper.getView(R.id.idiomTv);
                        ImageView luckyIcon = (ImageView) helper.getView(R.id.animIv);
                        LottieAnimationView selectLav = (LottieAnimationView) helper.getView(R.id.selectAnimal);
                        LottieAnimationView errorLav = (LottieAnimationView) helper.getView(R.id.errorAnimal);
                        charText.setText(bean.getIdiom());
                        if (bean.isComplete()) {
                            charText.setBackgroundResource(R.mipmap.icon_answer_idiom_right);
                            charText.setTextColor(activity.getColor(R.color.white));
                            selectLav.cancelAnimation();
                            selectLav.setVisibility(View.GONE);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);
                            // showAnim false means this completed cell has not been revealed yet;
                            // flipping it first keeps later redraws from replaying the scale and
                            // the fly.
                            if (!bean.isShowAnim()) {
                                bean.setShowAnim(true);
                                charText.startAnimation(scaleAnim);
                                animDelay += 80;
                                luckyIcon.postDelayed(() -> revealLuckyPack(luckyIcon), animDelay);
                            }
                        } else if (bean.isSpace() && !TextUtils.isEmpty(bean.getIdiom())) {
                            if (!TextUtils.equals(bean.getIdiom(), bean.getRightKey())) {
                                charText.setTextColor(activity.getColor(R.color.color_ff2b2b));
                                selectLav.cancelAnimation();
                                selectLav.setVisibility(View.GONE);
                                if (bean.isSelect()) {
                                    charText.setBackgroundResource(0);
                                    errorLav.setVisibility(View.VISIBLE);
                                    errorLav.playAnimation();
                                    itemLay.startAnimation(shakeAnim);
                                    AdCacheManager.onWrongAnswer();
                                    if (guideShownCount == 0) {
                                        // Posted so the cell has been laid out before the guide
                                        // measures it; showKeyGuide also skips if the guide was
                                        // already dismissed once.
                                        itemLay.post(() -> showKeyGuideFor(cellView));
                                    }
                                } else {
                                    charText.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                    errorLav.cancelAnimation();
                                    errorLav.setVisibility(View.GONE);
                                }
                            } else {
                                charText.setTextColor(activity.getColor(R.color.color_482e0c));
                                charText.setBackgroundResource(R.mipmap.icon_answer_idiom_confirmed);
                                selectLav.cancelAnimation();
                                selectLav.setVisibility(View.GONE);
                                errorLav.cancelAnimation();
                                errorLav.setVisibility(View.GONE);
                            }
                        } else if (bean.isSpace() && bean.isSelect()) {
                            charText.setBackgroundResource(0);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);
                            selectLav.setVisibility(View.VISIBLE);
                            selectLav.playAnimation();
                            charText.setTextColor(activity.getColor(R.color.color_482e0c));
                        } else {
                            charText.setBackgroundResource(R.mipmap.icon_answer_idiom_default);
                            charText.setTextColor(activity.getColor(R.color.color_482e0c));
                            selectLav.cancelAnimation();
                            selectLav.setVisibility(View.GONE);
                            errorLav.cancelAnimation();
                            errorLav.setVisibility(View.GONE);
                        }
                    } else {
                        setVisibility(false, cellView);
                        cellView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void setVisibility(boolean show, View cell) {
                    ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) cell.getLayoutParams();
                    if (show) {
                        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        cell.setVisibility(View.VISIBLE);
                    } else {
                        cell.setVisibility(View.GONE);
                        lp.height = 0;
                        lp.width = 0;
                    }
                    cell.setLayoutParams(lp);
                }

                // Flies the cell's lucky icon into the lucky-pack area, then starts the pack
                // animation, which luckyAnimStarted limits to once per completion.
                private void revealLuckyPack(ImageView icon) {
                    if (isGone() || luckyPackLay == null || rootLay == null) {
                        return;
                    }
                    FlyAnimUtils.fly(icon, luckyPackLay, activity, rootLay, 1);
                    showLuckyPackAnim();
                }

                private void showKeyGuideFor(View cell) {
                    showKeyGuide(cell);
                }

            };
        }
        // The adapter is attached and its data replaced on every call, so a new question's cells
        // appear without building a new adapter.
        answerGrid.setAdapter(gridAdapter);
        gridAdapter.replaceAll(gridItems);
        answerGrid.setVisibility(View.VISIBLE);
        gridAdapter.setOnItemClickListener((holder, view, position) -> onGridClick(holder, view, position));
    }

    private void onHowAnswer() {
        if (navigator != null) {
            navigator.openHowAnswer();
        }
    }

    /**
     * Leaves exactly one cell selected, the one with the given id. Setting showAnim on all cells
     * stops completed cells from replaying their reveal on this redraw.
     */
    private void selectGridById(int gridId) {
        for (IdiomCharsBean.GridsBean item : gridItems) {
            item.setShowAnim(true);
            item.setSelect(item.getId() == gridId);
        }
    }

    /**
     * Sends the question number and error count to the listener as strings, then reloads the
     * banner.
     */
    private void reportResult(int errorCount) {
        QuestionsBean currQuestion = questionBean.getQuestions();
        if (listener != null && currQuestion != null) {
            listener.reportAnswer(currQuestion.getQuestion_num() + "", errorCount + "");
        }
        loadBannerAd();
    }

    /**
     * After 750 ms pulses the lucky pack and plays the success sound; after 850 ms updates its
     * progress bar, so the bar moves once the pulse is under way.
     */
    private void showLuckyPackAnim() {
        if (luckyAnimStarted) {
            return;
        }
        luckyAnimStarted = true;
        DelayHelper.postDelayed(new DelayTask() {
            @Override
            public void run() {
                if (isGone()) return;
                Logger2.d("AnswerIdiomView", "---showLuckyPackAnim---");
                pulseView(luckyPackLay);
                AdCacheManager.playSuccess();
            }
        }, 750L);
        DelayHelper.postDelayed(new DelayTask() {
            @Override
            public void run() {
                updateProgress();
            }
        }, 850L);
    }

    /**
     * Dims the screen at alpha 180 around the target with 10 dp rounded highlight corners. A null
     * target only posts LoadingEvent(false) so a waiting loader is dismissed.
     */
    @SuppressLint("ResourceType")
    private void showGuide(View targetView, View follow) {
        if (isGone()) {
            return;
        }
        if (targetView == null) {
            EventBus.getDefault().post(new LoadingEvent(false));
            return;
        }
        if (guideShowing) {
            return;
        }
        GuideBuilder guide = new GuideBuilder();
        guide.setTargetView(targetView);
        guide.setAlpha(180);
        guide.setHighTargetCorner(DensityUtil.dp2px(activity, 10.0F));
        guide.setExitAnimationId(R.anim.anim_fade_out);
        guide.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onTargetClick() {
            }

            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onOutsideClick() {
            }

            // On dismissal it records KEY_ANSWER_GUIDE_2, tells the listener, clicks the follow
            // view so the highlighted key is tapped as if by the user, and clears the loading
            // state.
            @Override
            public void onDismiss() {
                guideShowing = false;
                if (listener != null) {
                    listener.onGuideFinished("update");
                }
                PreferenceStore.putBoolean("KEY_ANSWER_GUIDE_2", true);
                if (follow != null) {
                    follow.performClick();
                }
                EventBus.getDefault().post(new LoadingEvent(false));
            }
        });
        guide.addComponent(new LuckyGuideStyle());
        Guide controller = guide.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(activity);
    }

    /**
     * Resets all grid cells, then stores each idiom's own cell objects into gridItems at their id.
     * Fixed cells show their character; blanks show "" and keep the character as right key. With
     * chars "A","B","C","D" and cell 2 a blank, cells 0, 1 and 3 show A, B, D and cell 2 is empty
     * with right key "C". Idioms whose cell and character lists differ in size are skipped.
     */
    private void fillIdiomGrids(QuestionsBean question) {
        idiomList = question.getIdiom();
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        if (gridItems == null || gridItems.isEmpty()) {
            return;
        }
        for (IdiomCharsBean.GridsBean item : gridItems) {
            item.resetBean();
        }
        for (IdiomCharsBean charEntry : idiomList) {
            List<String> chars = charEntry.getChars();
            List<IdiomCharsBean.GridsBean> gridRefs = charEntry.getGrids();
            if (gridRefs == null || gridRefs.isEmpty() || chars == null || gridRefs.size() != chars.size()) {
                continue;
            }
            int n = gridRefs.size();
            for (int i = 0; i < n; i++) {
                IdiomCharsBean.GridsBean cell = gridRefs.get(i);
                cell.setIdiom(cell.isSpace() ? "" : chars.get(i));
                if (cell.isSpace()) {
                    cell.setRightKey(chars.get(i));
                    charEntry.setHasSpace(true);
                }
                // Ids must lie in 0–80 or set throws. Where two idioms cross at one id, the later
                // idiom's cell object replaces the earlier one here, which is why syncGridIdiom
                // copies text to both.
                gridItems.set(cell.getId(), cell);
            }

        }
        // Selects the first blank in grid order and saves its right key for showFinishGuide.
        for (IdiomCharsBean.GridsBean cell : gridItems) {
            if (cell.isSpace()) {
                cell.setSelect(true);
                rightKeyText = cell.getRightKey();
                break;
            }
        }
        setupGrid();
    }

    /**
     * Scales the bar by 100 so part of a level can show: with level_rate_start 2, level_rate_end 5
     * and 3 of 4 idioms complete, ratio is 2.75 and progress 275 of max 500.
     */
    private void updateProgress() {
        if (isGone() || luckyPackPb == null || idiomList.isEmpty() || questionBean == null) {
            return;
        }
        float ratio = questionBean.getLevel_rate_start() + 1.0F * completeCount / idiomList.size();
        luckyPackPb.setMax(questionBean.getLevel_rate_end() * 100);
        luckyPackPb.setProgress((int) (ratio * 100.0F));
    }

    /**
     * Shows a transparent guide over the wrong cell, at most once ever because KEY_ANSWER_GUIDE_3
     * is stored on dismissal. Dismissing performs a click on that cell view.
     */
    @SuppressLint("ResourceType")
    private void showKeyGuide(View keyView) {
        if (isGone() || keyView == null || PreferenceStore.getBoolean("KEY_ANSWER_GUIDE_3", false)) {
            return;
        }
        if (guideShowing) {
            return;
        }
        // Counted before the overlay appears, so the adapter stops offering this guide even if
        // showing it fails.
        ++guideShownCount;
        GuideBuilder guide = new GuideBuilder();
        guide.setTargetView(keyView);
        guide.setAlpha(0);
        guide.setExitAnimationId(R.anim.anim_fade_out);
        guide.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onTargetClick() {
            }

            @Override
            public void onShown() {
                guideShowing = true;
            }

            @Override
            public void onOutsideClick() {
            }

            @Override
            public void onDismiss() {
                guideShowing = false;
                PreferenceStore.putBoolean("KEY_ANSWER_GUIDE_3", true);
                if (keyView != null) {
                    keyView.performClick();
                }
            }

        });
        guide.addComponent(new KeyGuideStyle());
        Guide controller = guide.createGuide();
        controller.setShouldCheckLocInWindow(false);
        controller.show(activity);
    }

    /**
     * The click sound plays before the checks, so fixed and completed cells also make it but
     * change nothing. Tapping an empty blank selects it. Tapping a filled blank selects it, clears
     * its text, syncs the idiom copies, and frees the key bound to that cell id (unhidden, id -1)
     * so it can be chosen again.
     */
    private void onGridClick(RecyclerView.ViewHolder holder, View view, int position) {
        if (gridItems == null || gridItems.size() <= position || position < 0) {
            return;
        }
        IdiomCharsBean.GridsBean item = gridItems.get(position);
        AdCacheManager.playClick();
        if (item == null || item.isComplete() || !item.isSpace()) {
            return;
        }
        if (TextUtils.isEmpty(item.getIdiom())) {
            selectGridById(item.getId());
            gridAdapter.notifyDataSetChanged();
        } else {
            selectGridById(item.getId());
            item.setIdiom("");
            gridAdapter.notifyDataSetChanged();
            syncGridIdiom(item);
            if (answerKeys == null || answerKeys.isEmpty()) {
                return;
            }
            for (AnswerKeyBean key : answerKeys) {
                if (key.getId() == item.getId()) {
                    key.setHide(false);
                    key.setId(-1);
                    break;
                }
            }
            if (keyAdapter != null) {
                keyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the withdrawal dialog only while KEY_ANSWER_TX_DIALOG_SHOW is false; onResult and
     * onQuestionLoaded reset that flag when a new target is reached.
     */
    private void checkTxDialog() {
        Boolean hasShown = PreferenceStore.getBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
        if (navigator != null && !hasShown) {
            navigator.showTxDialog();
        }
    }

    /**
     * Rebuilds the key pool from the question's answer characters and shuffles it, so key order
     * does not follow the blanks. Complete keys are disabled and hidden; others hide their text
     * while in use.
     */
    private void setupKeys(QuestionsBean question) {
        List<String> pool = question.getAnswer_str();
        if (answerList == null || pool == null) {
            return;
        }
        if (answerKeys == null) {
            answerKeys = new ArrayList<>();
        }
        answerKeys.clear();
        for (String s : pool) {
            answerKeys.add(new AnswerKeyBean(s));
        }
        Collections.shuffle(answerKeys);
        if (keyAdapter == null) {
            keyAdapter = new CommonRecyclerAdapter<AnswerKeyBean>(activity, R.layout.model_item_answer_idiom_key) {
                @Override
                public void onUpdate(BaseAdapterHelper helper, AnswerKeyBean bean, int i) {
                    helper.setText(R.id.idiomKeyTv, bean.getAnswer_str());
                    if (bean.isComplete()) {
                        helper.getView().setEnabled(false);
                        helper.setVisible(R.id.idiomKeyTv, false);
                    } else {
                        helper.setVisible(R.id.idiomKeyTv, !bean.isHide());
                    }
                }
            };
        }
        answerList.setAdapter(keyAdapter);
        keyAdapter.replaceAll(answerKeys);
        answerList.setVisibility(View.VISIBLE);
        keyAdapter.setOnItemClickListener((holder, view, position) -> onKeyClick(holder, view, position));
    }

    private void requestUserInfo() {
        if (listener != null) {
            listener.requestUserInfo();
        }
    }

    /**
     * Binds every view and click handler. The 9-column manager makes the 81 cells a 9×9 board;
     * keys use 6 columns. setupGrid runs here so the grid exists, with all cells hidden, before a
     * question arrives. initLottie needs addMoneyLav, so it comes after the lookups.
     */
    private void bindViews(FrameLayout layout) {
        ImageView homeBtn = layout.findViewById(R.id.topHomeIv);
        levelTv = layout.findViewById(R.id.levelTv);
        answerGrid = layout.findViewById(R.id.recyclerView);
        luckyPackLay = layout.findViewById(R.id.luckyPackFl);
        txTargetLay = layout.findViewById(R.id.txTargetLay);
        luckyPackPb = layout.findViewById(R.id.luckyPackPb);
        fastPassFl = layout.findViewById(R.id.fastPassFl);
        redPackPb = layout.findViewById(R.id.redPackPb);
        redPackTipsText = layout.findViewById(R.id.redPackTipsText);
        ImageView refreshBtn = layout.findViewById(R.id.againAnswerIv);
        ImageView helpBtn = layout.findViewById(R.id.howAnswerIv);
        answerList = layout.findViewById(R.id.answerLLy);
        pullRefresh = layout.findViewById(R.id.pull_refresh_layout);
        moneyAnimLay = layout.findViewById(R.id.moneyAnimLay);
        addMoneyLav = layout.findViewById(R.id.addMoneyLav);
        addMoneyTv = layout.findViewById(R.id.addMoneyTv);
        luckyPackTipsIv = layout.findViewById(R.id.luckyPackTipsIv);
        adView = layout.findViewById(R.id.tui_a);
        toolBarLay = layout.findViewById(R.id.tool_bar_lay);
        txMoneyTv = layout.findViewById(R.id.txMoneyTv);
        scrollView = layout.findViewById(R.id.scrollView);
        refreshBtn.setOnClickListener(this);
        helpBtn.setOnClickListener(this);
        homeBtn.setOnClickListener(this);
        luckyPackLay.setOnClickListener(this);
        fastPassFl.setOnClickListener(this);
        pullRefresh.setOnRefreshListener(this);
        answerGrid.setLayoutManager(new XGridLayoutManager(activity, 9));
        answerList.setLayoutManager(new XGridLayoutManager(activity, 6));
        setupGrid();
        initLottie();
    }

    private void loadBannerAd() {
        if (adView != null) {
            adView.loadAd(AdConfig.answerAdId + "", 5);
        }
    }

    /**
     * Ignores fast repeat taps, taps on used keys, and taps when no cell is selected. If the
     * selected cell already holds a character, its key is freed first. For example, cell 12 holds
     * "B" from key k1 and the user taps k2 "C": k1 becomes visible with id -1, cell 12 shows "C",
     * and k2 is hidden with id 12. Then the idiom copies are synced and completion is rechecked.
     */
    private void onKeyClick(RecyclerView.ViewHolder holder, View view, int position) {
        if (!ClickUtils.canClick()) {
            return;
        }
        if (answerKeys == null || answerKeys.size() <= position || position < 0) {
            return;
        }
        selectedKey = answerKeys.get(position);
        AdCacheManager.playClick();
        if (selectedKey == null || selectedKey.isHide()) {
            return;
        }
        if (gridItems == null || gridItems.isEmpty()) {
            return;
        }

        IdiomCharsBean.GridsBean activeCell = null;
        for (IdiomCharsBean.GridsBean item : gridItems) {
            if (item.isSelect()) {
                activeCell = item;
                break;
            }
        }
        if (activeCell == null) {
            return;
        }
        if (!TextUtils.isEmpty(activeCell.getIdiom())) {
            if (answerKeys != null && !answerKeys.isEmpty()) {
                for (AnswerKeyBean key : answerKeys) {
                    if (key.getId() == activeCell.getId()) {
                        key.setHide(false);
                        key.setId(-1);
                        break;
                    }
                }
                keyAdapter.notifyDataSetChanged();
            }
        }
        activeCell.setIdiom(selectedKey.getAnswer_str());
        if (gridAdapter != null) {
            // The cell id works as an adapter position because fillIdiomGrids stores each cell at
            // the index equal to its id.
            gridAdapter.notifyItemChanged(activeCell.getId());
        }
        selectedKey.setHide(true);
        selectedKey.setId(activeCell.getId());
        keyAdapter.notifyItemChanged(position);
        syncGridIdiom(activeCell);
        refreshCompletion();
    }

    private void onLayoutReady() {
        if (listener != null) {
            listener.onPageReady();
        }
    }

    private boolean isGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Copies the text to every idiom cell sharing the target's id. Crossing idioms can hold
     * separate objects for one grid slot, and refreshCompletion reads the idiomList copies, so
     * without this one idiom would never see the character.
     */
    private void syncGridIdiom(IdiomCharsBean.GridsBean target) {
        if (idiomList == null || idiomList.isEmpty()) {
            return;
        }
        for (IdiomCharsBean charEntry : idiomList) {
            for (IdiomCharsBean.GridsBean cell : charEntry.getGrids()) {
                if (cell.getId() == target.getId()) {
                    cell.setIdiom(target.getIdiom());
                }
            }
        }
    }

    private void updateViews() {
    }

    @Override
    public void onClick(View v) {
        if (!ClickUtils.canClick()) {
            return;
        }
        int vid = v.getId();
        if (vid == R.id.luckyPackFl) {
            if (luckyPackTipsIv != null) {
                if (luckyPackTipsIv.getVisibility() != View.VISIBLE) {
                    luckyPackTipsIv.setVisibility(View.VISIBLE);
                    DelayHelper.postDelayed(new DelayTask() {
                        @Override
                        public void run() {
                            if (isGone()) {
                                return;
                            }
                            luckyPackTipsIv.setVisibility(View.GONE);
                        }
                    }, 1500L);
                } else {
                    luckyPackTipsIv.setVisibility(View.GONE);
                }
            }
        } else if (vid == R.id.howAnswerIv) {
            onHowAnswer();
        } else if (vid == R.id.againAnswerIv) {
            againAnswer();
        } else if (vid == R.id.topHomeIv) {
            if (activity != null) {
                activity.onBackPressed();
            }
        } else if (vid == R.id.fastPassFl) {
            EventTracker.getInstance().track(activity, "jdcg_quicklypass_click");
        }
    }

    @Override
    public void onRefresh() {
        againAnswer();
    }

    /**
     * Scales the view 1.0 to 1.1 around its centre. CycleInterpolator(1) goes out and back within
     * each 200 ms run, and a repeat count of 3 gives four pulses of about 800 ms in total.
     */
    public void pulseView(View target) {
        if (pulseAnim == null) {
            pulseAnim = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F,
                    Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        }
        pulseAnim.setInterpolator(new CycleInterpolator(1.0F));
        pulseAnim.setRepeatCount(3);
        pulseAnim.setDuration(200L);
        target.startAnimation(pulseAnim);
    }

    /**
     * The listener is told before the isGone check, so it hears about every result. When the
     * withdrawal rate reaches its target (for example 5 of 5 while 3 is stored), the new target is
     * saved and the shown flag is cleared, so the dialog opens; the same target again sets the
     * flag and skips it. A reached level target opens the red pack only if the withdrawal branch
     * did not run, otherwise it sets firstRedPending on the listener. Only when neither fires is
     * the question reloaded here.
     */
    public void onResult(AnswerResultBean data) {

        listener.onResultReceived();
        if (isGone() || questionBean == null) {
            return;
        }
        lastResult = data;
        boolean deferRed = false;
        int txCurrent = data.getWithdraw_rate_start();
        int txTarget = data.getWithdraw_rate_end();
        if (txCurrent == txTarget && txCurrent >= 0 && txTarget > 0) {
            if (PreferenceStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_TARGET", 0) != txTarget) {
                PreferenceStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_TARGET", txTarget);
                PreferenceStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
            } else {
                PreferenceStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
            }
            checkTxDialog();
            deferRed = true;
        }
        int lvCurrent = data.getLevel_rate_start();
        int lvTarget = data.getLevel_rate_end();
        if (lvCurrent == lvTarget && lvTarget > 0) {
            if (!deferRed) {
                openRedPackDialog(data.getLevel_rate_start(), data.isIs_first_get_question_red());
                deferRed = true;
            } else {
                listener.firstRedPending = true;
            }
        }
        if (!deferRed) {
            refreshQuestion();
        }
    }

    /**
     * Opens the red-pack dialog only for a first question red with user_flow_Nums at most 1;
     * otherwise it moves straight on to the next question.
     */
    public void checkFirstRed() {
        boolean showDialog = !isGone() && questionBean != null
                && questionBean.isIs_first_get_question_red()
                && questionBean.getUser_flow_Nums() <= 1;
        if (showDialog) {
            openRedPackDialog(99999999, questionBean.isIs_first_get_question_red());
        } else {
            refreshQuestion();
        }
    }

    /**
     * Copies counts, withdrawal limit and, when present, the live info into the held question, so
     * later handling such as onError code 3002 uses current data.
     */
    public void updatePageInfo(AnswerPageBean data) {
        if (isGone()) {
            return;
        }
        if (data != null && questionBean != null) {
            questionBean.setRemove_red_num(data.getRemove_red_num());
            questionBean.setWithdrawal_limit(data.getWithdrawalLimit());
            if (data.getLive() != null) {
                questionBean.setLive(data.getLive());
            }
        }
    }

    /**
     * Hiding before any result exists retries the question instead. Hiding marks both lists
     * invisible before the root is removed; showing animates the scroll view in from the top.
     */
    public void setGridVisible(boolean visible) {
        if (rootLay == null) {
            return;
        }
        if (!visible && lastResult == null) {
            againAnswer();
            return;
        }
        if (visible) {
            rootLay.setVisibility(View.VISIBLE);
            animateIn(scrollView);
        } else {
            if (answerGrid != null && answerList != null) {
                answerGrid.setVisibility(View.INVISIBLE);
                answerList.setVisibility(View.INVISIBLE);
            }
            rootLay.setVisibility(View.GONE);
        }
    }

    /**
     * In delayed mode the amount plays as the money animation and pendingPassRed makes its end
     * handler check the pass-red ad flag; otherwise the navigator opens the red pack directly.
     */
    public void onRedPack(RedPackageBean data, boolean delayed) {
        if (isGone()) {
            return;
        }
        if (delayed) {
            pendingPassRed = true;
            showRedPackMoney(data);
        } else if (navigator != null) {
            navigator.openRedPack(data);
        }
    }

    public void showRedPackMoney(RedPackageBean data) {
        if (isGone()) {
            return;
        }
        showAddMoney(MoneyUtils.formatYuan(data.getRed()));
    }

    public void refreshQuestion() {
        if (listener != null) {
            listener.refreshQuestion(true);
        }
    }

    /**
     * Toasts only when the withdrawal task has a positive finish count equal to its need count and
     * is_tx is false.
     */
    public void showTaskToast(DailyTaskResultBean.Result item) {
        if (item == null) {
            return;
        }
        DailyTaskResultBean.Result.Task task = item.getCgrwtx();
        if (task != null) {
            int got = task.getFinish_num();
            boolean done = got == task.getNeed_num();
            if (got <= 0 || !done || task.is_tx()) {
                return;
            }
            ToastUtils.show("恭喜完成提现任务！\n返回每日任务可领取提现奖励");
        }
    }

    /**
     * Scans the attached key views for the one whose text equals rightKeyText. If that key sits in
     * slot 0, it is swapped with slot 2 (or slot 1 when only two keys are attached), the adapter
     * rebinds, and the guide targets the view at the new slot. A match at another slot keeps
     * scanning, so the last match is used. If nothing matches, showGuide receives null and only
     * clears the loading state.
     */
    public void showFinishGuide() {
        View keyBtn = null;
        View container = null;
        if (isGone()) {
            return;
        }
        if (answerList == null || answerList.getChildCount() <= 0 || questionBean == null || questionBean.getQuestions() == null) {
            EventBus.getDefault().post(new LoadingEvent(false));
            return;
        }
        for (int slot = 0; slot < answerList.getChildCount(); ++slot) {
            TextView slotText;
            if (slot >= answerList.getChildCount()) {
                continue;
            }
            View slotContainer = answerList.getChildAt(slot);
            slotText = slotContainer.findViewById(R.id.idiomKeyTv);
            if (slotText != null && TextUtils.equals(rightKeyText, slotText.getText())) {
                container = slotContainer;
                keyBtn = slotText;
                if (slot == 0 && answerList.getChildCount() > 2) {
                    Collections.swap(answerKeys, 0, 2);
                    if (keyAdapter != null) {
                        keyAdapter.replaceAll(answerKeys);
                    }
                    container = answerList.getChildAt(2);
                    keyBtn = container.findViewById(R.id.idiomKeyTv);
                    break;
                }
                if (slot == 0 && answerList.getChildCount() > 1) {
                    Collections.swap(answerKeys, 0, 1);
                    if (keyAdapter != null) {
                        keyAdapter.replaceAll(answerKeys);
                    }
                    container = answerList.getChildAt(1);
                    keyBtn = container.findViewById(R.id.idiomKeyTv);
                    break;
                }
            }
        }
        showGuide(keyBtn, container);
    }

    /**
     * A missing question toasts and finishes the activity. Otherwise it fills the grid and keys,
     * then sets both progress bars. The lucky pack appears only when both level rates are at least
     * 0, and its red-pack dialog opens when the target is reached and not yet recorded. The
     * withdrawal bar repeats the target and flag logic of onResult.
     */
    public void onQuestionLoaded(QuestionIdiomBean data) {
        if (isGone()) {
            return;
        }
        if (pullRefresh != null) {
            pullRefresh.setRefreshing(false);
        }
        if (data == null || data.getQuestions() == null) {
            ToastUtils.show("获取题目失败！");
            if (activity != null) {
                activity.finish();
            }
        } else {
            questionBean = data;
            QuestionsBean currQuestion = data.getQuestions();
            txMoneyTv.setText(MoneyUtils.formatLimit(data.getWithdrawal_limit()));
            levelTv.setText("第" + currQuestion.getQuestion_num() + "关");
            fillIdiomGrids(currQuestion);
            setupKeys(currQuestion);
            if (data.getLevel_rate_start() >= 0 && data.getLevel_rate_end() >= 0) {
                luckyPackLay.setVisibility(View.VISIBLE);
                // Unscaled here; updateProgress later switches this bar to a ×100 scale to show
                // part of a level.
                luckyPackPb.setMax(data.getLevel_rate_end());
                luckyPackPb.setProgress(data.getLevel_rate_start());
                if (data.getLevel_rate_start() == data.getLevel_rate_end()
                        && !data.isQuestion_red_record()
                        && data.getLevel_rate_end() > 0) {
                    openRedPackDialog(data.getLevel_rate_start(), data.isIs_first_get_question_red());
                }
            } else {
                luckyPackLay.setVisibility(View.GONE);
            }
            if (data.getWithdraw_rate_end() > 0) {
                txTargetLay.setVisibility(View.VISIBLE);
                redPackPb.setMax(data.getWithdraw_rate_end());
                redPackPb.setProgress(data.getWithdraw_rate_start());
                String tipHtml = activity.getString(R.string.answer_red_pack_tips,
                        "" + data.getWithdraw_rule_num(),
                        MoneyUtils.formatYuan(data.getWithdraw_rule_money()));
                redPackTipsText.setText(Html.fromHtml(tipHtml, Html.FROM_HTML_MODE_COMPACT));
                if (data.getWithdraw_rate_start() == data.getWithdraw_rate_end()) {
                    if (PreferenceStore.getInt("KEY_ANSWER_TX_DIALOG_SHOW_TARGET", 0) != data.getWithdraw_rate_end()) {
                        PreferenceStore.putInt("KEY_ANSWER_TX_DIALOG_SHOW_TARGET", data.getWithdraw_rate_end());
                        PreferenceStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", false);
                    } else {
                        PreferenceStore.putBoolean("KEY_ANSWER_TX_DIALOG_SHOW", true);
                    }
                    checkTxDialog();
                }
            } else {
                txTargetLay.setVisibility(View.GONE);
            }
            updateViews();
            // Posted to the grid so the listener hears the page is ready only after the new cells
            // have been laid out.
            answerGrid.post(AnswerIdiomView.this::onLayoutReady);
        }
    }

    /**
     * Clears AdCacheManager's cache rather than filling it.
     */
    public void cacheAd() {
        AdCacheManager.clear();
    }

    /**
     * Stops the refresh spinner first. Code 11007 shows the message and logs the session out; code
     * 3002 opens the live screen from the held question; any other code shows the message when it
     * is not empty.
     */
    public void onError(int errorCode, String message) {
        if (isGone()) {
            return;
        }
        if (pullRefresh != null) {
            pullRefresh.setRefreshing(false);
        }
        if (errorCode == 11007) {
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.show(message);
            }
            AppSession.getInstance().logout();
        } else if (errorCode == 3002) {
            if (questionBean != null && questionBean.getLive() != null && navigator != null) {
                navigator.openLive(questionBean.getLive());
            }
        } else if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    /**
     * Null until onCreateView has inflated the layout.
     */
    public View getRootView() {
        return rootLay;
    }

    /**
     * Inflates the layout without a parent, binds its views, then requests the first question and
     * banner through againAnswer.
     */
    public void onCreateView(Bundle bundle) {
        if (activity == null) {
            return;
        }
        rootLay = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.view_answer_idiom, null);
        bindViews(rootLay);
        againAnswer();
    }

    public void onResume() {
    }

    public void onDestroy() {
    }
}
