/*
 * Connects the challenge page's views to a fragment and a view model. Each setter ORs a dirty bit
 * and requests a rebind. executeBindings later takes and clears the bits under the lock, sets
 * click listeners, and replaces the LiveData observers. Every observer is attached through
 * observe, which also stores a remover, so the next vm change or full rebind can detach all
 * earlier observers before attaching new ones. A lifecycle owner must be set before that vm pass
 * runs, or no observer is attached.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.fragment.AnswerQYFragment;
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel;

/**
 * Dirty bits: 0x1 click, 0x2 vm, 0x4 full rebind. The view model's LiveData are observed with the
 * binding's lifecycle owner once the vm is set.
 */
public class FragmentAnswerQyBindingImpl extends FragmentAnswerQyBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root (animLayout); every other view is found by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.adPassCdTv, 1);
        sViewsWithIds.put(R.id.adPassLayout, 2);
        sViewsWithIds.put(R.id.adPassNumTv, 3);
        sViewsWithIds.put(R.id.answerSignIv, 4);
        sViewsWithIds.put(R.id.backIv, 5);
        sViewsWithIds.put(R.id.countDownTv, 6);
        sViewsWithIds.put(R.id.energyLayout, 7);
        sViewsWithIds.put(R.id.fastPassLayout, 8);
        sViewsWithIds.put(R.id.fastPassNumTv, 9);
        sViewsWithIds.put(R.id.flTranslucent, 10);
        sViewsWithIds.put(R.id.howAnswerIv, 11);
        sViewsWithIds.put(R.id.idiomRv, 12);
        sViewsWithIds.put(R.id.keyRv, 13);
        sViewsWithIds.put(R.id.lavTimeAcceleration, 14);
        sViewsWithIds.put(R.id.levelProgress, 15);
        sViewsWithIds.put(R.id.levelRv, 16);
        sViewsWithIds.put(R.id.liveCountDownTv, 17);
        sViewsWithIds.put(R.id.livesTv, 18);
        sViewsWithIds.put(R.id.loadAgainTv, 19);
        sViewsWithIds.put(R.id.loadFailLayout, 20);
        sViewsWithIds.put(R.id.lotteryCdTv, 21);
        sViewsWithIds.put(R.id.lotteryCountTv, 22);
        sViewsWithIds.put(R.id.lotteryLayout, 23);
        sViewsWithIds.put(R.id.lotteryTipsLayout, 24);
        sViewsWithIds.put(R.id.luckTipsIv, 25);
        sViewsWithIds.put(R.id.luckyPackIv, 26);
        sViewsWithIds.put(R.id.luckyProgress, 27);
        sViewsWithIds.put(R.id.luckyProgressLayout, 28);
        sViewsWithIds.put(R.id.partTimeProgress, 29);
        sViewsWithIds.put(R.id.refreshLayout, 30);
        sViewsWithIds.put(R.id.txDesTv, 31);
    }

    /**
     * Starts at -1 (all bits set). The constructor's invalidateAll narrows it to 0x4 before any
     * pass runs. It is read and written only while holding this object's lock.
     */
    private long mDirtyFlags = -1L;
    /**
     * Holds one entry per observer attached in the last vm pass. Only executeBindings runs and
     * clears the list.
     */
    private final java.util.List<Runnable> mObserverRemovers = new java.util.ArrayList<>();

    public FragmentAnswerQyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 32 slots: the root plus the 31 ids, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }

    private FragmentAnswerQyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0, so nothing is tracked through onFieldChange. LiveData is
        // observed by hand in executeBindings instead.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (com.airbnb.lottie.LottieAnimationView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ProgressBar) bindings[27]
            , (android.widget.FrameLayout) bindings[28]
            , (android.widget.ProgressBar) bindings[29]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            );
        // Clears the root's plain tag once mapping is done. setRootTag then links the root view
        // back to this binding.
        this.animLayout.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first pass applies whatever click and vm hold by the time it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone passes both mask checks: 0x4 & 0x5 =
                // 4 and 0x4 & 0x6 = 4.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Routes by BR id. An unknown id returns false and changes nothing. An object of the wrong
        // type for click or vm throws ClassCastException.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((AnswerQYFragment) variable);
        }
        else if (BR.vm == variableId) {
            setVm((AnswerQYViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable AnswerQYFragment click) {
        this.mClick = click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners that click changed before the rebind is requested.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable AnswerQYViewModel vm) {
        this.mVm = vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, since no observable fields were registered (local field count 0).
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits in one locked step. A setter that runs during this pass sets a
        // fresh bit and gets its own pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AnswerQYFragment click = mClick;
        AnswerQYViewModel vm = mVm;
        // Worked example: after setClick only, dirtyFlags is 0x1 and 0x1 & 0x5 = 1, so the
        // listeners are set. After setVm only, 0x2 & 0x5 = 0 and the listeners are left alone.
        // Each lambda captures this pass's click, so a later setClick takes effect only on the
        // next pass.
        if ((dirtyFlags & 0x5L) != 0 && click != null) {
            this.backIv.setOnClickListener(v -> click.onBackClick());
            this.howAnswerIv.setOnClickListener(v -> click.onClickHowAnswer());
            this.answerSignIv.setOnClickListener(v -> click.onClickSign());
            this.luckyPackIv.setOnClickListener(v -> click.onClickLuckPacket());
            this.adPassLayout.setOnClickListener(v -> click.onClickAdPass());
            this.lotteryLayout.setOnClickListener(v -> click.onClickLottery());
            this.fastPassLayout.setOnClickListener(v -> click.onQuickPassClick());
            this.loadAgainTv.setOnClickListener(v -> click.onClickLoadAgain());
        }
        LifecycleOwner owner = getLifecycleOwner();
        // Runs on a vm change or full rebind even when the new vm or owner is null. The old
        // model's LiveData then stops writing to these views, which keep their last values. When
        // only click changed (0x1 & 0x6 = 0), the observers stay.
        if ((dirtyFlags & 0x6L) != 0) {
            for (Runnable remover : mObserverRemovers) {
                remover.run();
            }
            mObserverRemovers.clear();
        }
        // Re-observing needs all three: a dirty vm or full-rebind bit, a non-null model, and a
        // lifecycle owner.
        if ((dirtyFlags & 0x6L) != 0 && vm != null && owner != null) {
            text(owner, vm.getCountDownText(), countDownTv);
            text(owner, vm.getTxDesText(), txDesTv);
            text(owner, vm.getLivesText(), livesTv);
            text(owner, vm.getLiveCountDownText(), liveCountDownTv);
            text(owner, vm.getAdPassCdText(), adPassCdTv);
            text(owner, vm.getLotteryCdText(), lotteryCdTv);
            text(owner, vm.getLotteryCountText(), lotteryCountTv);
            text(owner, vm.getFastPassNumText(), fastPassNumTv);
            shown(owner, vm.getLiveCountDownShow(), liveCountDownTv);
            shown(owner, vm.getLuckyProgressShow(), luckyProgressLayout);
            shown(owner, vm.getPartTimeShow(), partTimeProgress);
            shown(owner, vm.getFastPassShow(), fastPassLayout);
        }
    }

    private void text(LifecycleOwner owner, LiveData<String> data, android.widget.TextView view) {
        // Each emitted string goes straight to setText.
        observe(owner, data, (Observer<String>) view::setText);
    }

    private void shown(LifecycleOwner owner, LiveData<Boolean> data, View view) {
        // Null counts as false. False gives GONE rather than INVISIBLE, so the hidden view also
        // gives up its space in the layout.
        observe(owner, data, (Observer<Boolean>) show -> view.setVisibility(Boolean.TRUE.equals(show) ? View.VISIBLE : View.GONE));
    }

    private <T> void observe(LifecycleOwner owner, LiveData<T> data, Observer<T> observer) {
        data.observe(owner, observer);
        // The remover closes over this exact data and observer pair, because removeObserver needs
        // the same observer instance that was registered.
        mObserverRemovers.add(() -> data.removeObserver(observer));
    }
}
