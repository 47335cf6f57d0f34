/*
 * Builds the fragment_nine_lottery binding from the view tree and applies its one layout
 * expression. sViewsWithIds gives id-based views slots 2 to 18, while slots 0 and 1, the root
 * RelativeLayout and the background image, are found by tag. mapBindings fills a nineteen-entry
 * array that the constructor passes to the base class in its parameter order. invalidateAll sets
 * dirty bit 0, and executeBindings consumes that bit to resize the background image through
 * ViewOffsetUtils.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

import unnamed.ViewOffsetUtils;

public class FragmentNineLotteryBindingImpl extends FragmentNineLotteryBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_status_bar, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.select_ll, 4);
        sViewsWithIds.put(R.id.choose_auto, 5);
        sViewsWithIds.put(R.id.back_iv, 6);
        sViewsWithIds.put(R.id.marquee_ll, 7);
        sViewsWithIds.put(R.id.marqueeTv, 8);
        sViewsWithIds.put(R.id.start_iv, 9);
        sViewsWithIds.put(R.id.residue_times_lay, 10);
        sViewsWithIds.put(R.id.residue_times, 11);
        sViewsWithIds.put(R.id.lottery_grid_view, 12);
        sViewsWithIds.put(R.id.add_times_tv, 13);
        sViewsWithIds.put(R.id.banner, 14);
        sViewsWithIds.put(R.id.adContainer, 15);
        sViewsWithIds.put(R.id.circleRuleTv, 16);
        sViewsWithIds.put(R.id.lottery_animation_lay, 17);
        sViewsWithIds.put(R.id.lottery_animation_view, 18);
    }

    public FragmentNineLotteryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 is one more than the highest slot, 18, which holds lottery_animation_view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentNineLotteryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in parameter order: for example, adContainer takes slot 15 as the first
        // view, bgIv takes slot 1, and rootLayout takes slot 0.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[6]
            , (com.youth.banner.Banner) bindings[14]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[17]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.GridView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (com.ralrolio.common_business.widget.marqueeview.MarqueeView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[9]
            );
        // These two views have their locating tags cleared because they are the only ones not
        // mapped by id.
        this.bgIv.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and reset under the lock and then acted on outside it, so an
            // invalidateAll during the work sets a fresh bit for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x1L) != 0) {
            // Runs only when bit 0 was set, which the constructor's invalidateAll ensures for the
            // first pass. The fixed arguments 353, 514 and 0 are passed through unchanged.
            ViewOffsetUtils.adjustSize(this.bgIv, 353, 514, 0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
