/*
 * Builds the concrete binding for the Zfb lottery fragment. mapBindings walks the inflated tree
 * and fills a 23-slot array, with the root in slot 0 and each mapped id at its slot. The private
 * constructor casts every slot to its view type and passes them to the base class. The root itself
 * is kept by the base class as rootLayout, so this class holds no view fields of its own. With no
 * variables or observed fields, the dirty flag only records whether a rebind is pending, and
 * executeBindings clears it without touching any view.
 */
package com.ralrolio.common_business.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrolio.common_business.R;

public class FragmentNineLotteryZfbBindingImpl extends FragmentNineLotteryZfbBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts are mapped, so only the ids listed below get slots.
        sIncludes = null;
        // Slot 0 is the root (rootLayout); the mapped ids take slots 1 to 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.adContainer, 1);
        sViewsWithIds.put(R.id.circleRuleTv, 2);
        sViewsWithIds.put(R.id.back, 3);
        sViewsWithIds.put(R.id.back_iv, 4);
        sViewsWithIds.put(R.id.close_iv, 5);
        sViewsWithIds.put(R.id.top_iv, 6);
        sViewsWithIds.put(R.id.desc_tv, 7);
        sViewsWithIds.put(R.id.orange_desc_tv, 8);
        sViewsWithIds.put(R.id.fl_status_bar, 9);
        sViewsWithIds.put(R.id.lottery_animation_lay, 10);
        sViewsWithIds.put(R.id.lottery_animation_view, 11);
        sViewsWithIds.put(R.id.lottery_grid_view, 12);
        sViewsWithIds.put(R.id.marquee_ll, 13);
        sViewsWithIds.put(R.id.marqueeTv, 14);
        sViewsWithIds.put(R.id.unit_tv, 15);
        sViewsWithIds.put(R.id.residue_times_lay, 16);
        sViewsWithIds.put(R.id.choose_auto, 17);
        sViewsWithIds.put(R.id.residue_times, 18);
        sViewsWithIds.put(R.id.select_ll, 19);
        sViewsWithIds.put(R.id.start_iv, 20);
        sViewsWithIds.put(R.id.add_times_tv, 21);
        sViewsWithIds.put(R.id.title_tv, 22);
    }

    public FragmentNineLotteryZfbBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 23 is one more than the highest slot, 22, so adding an id at slot 23 means raising this
        // count too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    /**
     * The root from slot 0 goes in as the thirteenth argument, between slots 12 and 13. Each cast,
     * such as slot 11 to LottieAnimationView or slot 14 to MarqueeView, throws ClassCastException
     * during construction if the layout's view with that id has another type.
     */
    private FragmentNineLotteryZfbBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.GridView) bindings[12]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[13]
            , (com.ralrolio.common_business.widget.marqueeview.MarqueeView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            );
        // Clears the tag the root carried from the layout, then setRootTag records this binding on
        // the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Called last in construction, this replaces the field's all-ones start value with
                // 0x1 and asks for a rebind.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
