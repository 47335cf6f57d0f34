/*
 * Holds typed references to the challenge layout's root and its 31 id'd views, plus the two bound
 * variables, click and vm. The views are handed in once through the constructor. The subclass
 * FragmentAnswerQyBindingImpl implements setClick and setVm, and the getters read back what those
 * setters stored. inflate and bind resolve layout fragment_answer_qy through the default binding
 * component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;

/**
 * Binding for layout fragment_answer_qy, the idiom challenge page. Its views' texts and
 * visibilities follow the view model's LiveData ({@link #setVm}) and its buttons call the
 * fragment's click methods ({@link #setClick}).
 */
public abstract class FragmentAnswerQyBinding extends ViewDataBinding {

    /**
     * The text follows vm.getAdPassCdText(); the view gets no listener.
     */
    @NonNull
    public final android.widget.TextView adPassCdTv;

    /**
     * A tap calls click.onClickAdPass().
     */
    @NonNull
    public final android.widget.LinearLayout adPassLayout;

    @NonNull
    public final android.widget.TextView adPassNumTv;

    /**
     * A tap calls click.onClickSign().
     */
    @NonNull
    public final android.widget.ImageView answerSignIv;

    /**
     * A tap calls click.onBackClick().
     */
    @NonNull
    public final android.widget.ImageView backIv;

    /**
     * The text follows vm.getCountDownText().
     */
    @NonNull
    public final android.widget.TextView countDownTv;

    @NonNull
    public final android.widget.LinearLayout energyLayout;

    /**
     * A tap calls click.onQuickPassClick(). Its visibility follows vm.getFastPassShow().
     */
    @NonNull
    public final android.widget.LinearLayout fastPassLayout;

    /**
     * The text follows vm.getFastPassNumText().
     */
    @NonNull
    public final android.widget.TextView fastPassNumTv;

    @NonNull
    public final android.widget.FrameLayout flTranslucent;

    /**
     * A tap calls click.onClickHowAnswer().
     */
    @NonNull
    public final android.widget.ImageView howAnswerIv;

    /**
     * The binding sets no adapter or data on this list, nor on keyRv or levelRv.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView idiomRv;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView keyRv;

    @NonNull
    public final com.airbnb.lottie.LottieAnimationView lavTimeAcceleration;

    @NonNull
    public final android.widget.ProgressBar levelProgress;

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView levelRv;

    /**
     * Both its text and its visibility follow the view model: getLiveCountDownText() and
     * getLiveCountDownShow().
     */
    @NonNull
    public final android.widget.TextView liveCountDownTv;

    /**
     * The text follows vm.getLivesText().
     */
    @NonNull
    public final android.widget.TextView livesTv;

    /**
     * A tap calls click.onClickLoadAgain().
     */
    @NonNull
    public final android.widget.TextView loadAgainTv;

    @NonNull
    public final android.widget.LinearLayout loadFailLayout;

    /**
     * The text follows vm.getLotteryCdText(). lotteryCountTv follows getLotteryCountText().
     */
    @NonNull
    public final android.widget.TextView lotteryCdTv;

    @NonNull
    public final android.widget.TextView lotteryCountTv;

    /**
     * A tap calls click.onClickLottery().
     */
    @NonNull
    public final android.widget.LinearLayout lotteryLayout;

    @NonNull
    public final android.widget.LinearLayout lotteryTipsLayout;

    @NonNull
    public final android.widget.ImageView luckTipsIv;

    /**
     * A tap calls click.onClickLuckPacket().
     */
    @NonNull
    public final android.widget.ImageView luckyPackIv;

    @NonNull
    public final android.widget.ProgressBar luckyProgress;

    /**
     * Shown while vm.getLuckyProgressShow() is true. partTimeProgress does the same with
     * getPartTimeShow().
     */
    @NonNull
    public final android.widget.FrameLayout luckyProgressLayout;

    @NonNull
    public final android.widget.ProgressBar partTimeProgress;

    @NonNull
    public final com.garrilix.common.widget.PullRefreshLayout refreshLayout;

    /**
     * The text follows vm.getTxDesText().
     */
    @NonNull
    public final android.widget.TextView txDesTv;

    /**
     * The layout's root, in binding slot 0. It is declared last but comes first in the
     * constructor.
     */
    @NonNull
    public final FrameLayout animLayout;

    /**
     * Changed only through setClick. Null until then, and while null executeBindings sets no click
     * listeners.
     */
    @Bindable
    protected AnswerQYFragment mClick;

    /**
     * Changed only through setVm. Null until then, and while null no LiveData is observed.
     */
    @Bindable
    protected AnswerQYViewModel mVm;

    /**
     * Arguments must come in the order the subclass casts its bindings array: root (slot 0), then
     * slots 1 to 31. Swapping two views of different types fails the cast with a
     * ClassCastException.
     */
    protected FragmentAnswerQyBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FrameLayout animLayout, android.widget.TextView adPassCdTv,
        android.widget.LinearLayout adPassLayout,
        android.widget.TextView adPassNumTv,
        android.widget.ImageView answerSignIv,
        android.widget.ImageView backIv,
        android.widget.TextView countDownTv,
        android.widget.LinearLayout energyLayout,
        android.widget.LinearLayout fastPassLayout,
        android.widget.TextView fastPassNumTv,
        android.widget.FrameLayout flTranslucent,
        android.widget.ImageView howAnswerIv,
        androidx.recyclerview.widget.RecyclerView idiomRv,
        androidx.recyclerview.widget.RecyclerView keyRv,
        com.airbnb.lottie.LottieAnimationView lavTimeAcceleration,
        android.widget.ProgressBar levelProgress,
        androidx.recyclerview.widget.RecyclerView levelRv,
        android.widget.TextView liveCountDownTv,
        android.widget.TextView livesTv,
        android.widget.TextView loadAgainTv,
        android.widget.LinearLayout loadFailLayout,
        android.widget.TextView lotteryCdTv,
        android.widget.TextView lotteryCountTv,
        android.widget.LinearLayout lotteryLayout,
        android.widget.LinearLayout lotteryTipsLayout,
        android.widget.ImageView luckTipsIv,
        android.widget.ImageView luckyPackIv,
        android.widget.ProgressBar luckyProgress,
        android.widget.FrameLayout luckyProgressLayout,
        android.widget.ProgressBar partTimeProgress,
        com.garrilix.common.widget.PullRefreshLayout refreshLayout,
        android.widget.TextView txDesTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animLayout = animLayout;
        this.adPassCdTv = adPassCdTv;
        this.adPassLayout = adPassLayout;
        this.adPassNumTv = adPassNumTv;
        this.answerSignIv = answerSignIv;
        this.backIv = backIv;
        this.countDownTv = countDownTv;
        this.energyLayout = energyLayout;
        this.fastPassLayout = fastPassLayout;
        this.fastPassNumTv = fastPassNumTv;
        this.flTranslucent = flTranslucent;
        this.howAnswerIv = howAnswerIv;
        this.idiomRv = idiomRv;
        this.keyRv = keyRv;
        this.lavTimeAcceleration = lavTimeAcceleration;
        this.levelProgress = levelProgress;
        this.levelRv = levelRv;
        this.liveCountDownTv = liveCountDownTv;
        this.livesTv = livesTv;
        this.loadAgainTv = loadAgainTv;
        this.loadFailLayout = loadFailLayout;
        this.lotteryCdTv = lotteryCdTv;
        this.lotteryCountTv = lotteryCountTv;
        this.lotteryLayout = lotteryLayout;
        this.lotteryTipsLayout = lotteryTipsLayout;
        this.luckTipsIv = luckTipsIv;
        this.luckyPackIv = luckyPackIv;
        this.luckyProgress = luckyProgress;
        this.luckyProgressLayout = luckyProgressLayout;
        this.partTimeProgress = partTimeProgress;
        this.refreshLayout = refreshLayout;
        this.txDesTv = txDesTv;
    }

    /**
     * The implementation only stores the fragment and requests a rebind. Listeners are attached in
     * the next executeBindings pass, not here.
     */
    public abstract void setClick(@Nullable AnswerQYFragment click);

    @Nullable
    public AnswerQYFragment getClick() {
        // Returns the last fragment passed to setClick, or null before the first call.
        return mClick;
    }

    /**
     * The implementation only stores the model and requests a rebind. Observers are swapped in the
     * next pass, and only if a lifecycle owner is set by then.
     */
    public abstract void setVm(@Nullable AnswerQYViewModel vm);

    @Nullable
    public AnswerQYViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentAnswerQyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false the view stays detached and only uses root to
        // build its layout params.
        return ViewDataBinding.<FragmentAnswerQyBinding>inflateInternal(inflater, R.layout.fragment_answer_qy, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentAnswerQyBinding bind(@NonNull View view) {
        // The view must be the root of an inflated fragment_answer_qy layout.
        return (FragmentAnswerQyBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_answer_qy);
    }
}
