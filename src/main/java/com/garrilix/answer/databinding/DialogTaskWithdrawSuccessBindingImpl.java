/*
 * Binds a dialog layout's views to a Presenter and an Integer payType. Each setter records a dirty
 * bit in dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under
 * the instance lock and updates only the views they cover. Bit 0x1 is presenter, 0x2 is payType
 * and 0x4 is the full first pass set by invalidateAll. Clicks on the close image and confirm
 * button go through two unnamed.ClickCallback objects into _internalCallbackOnClick, which reads
 * the presenter only when a click happens.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

public class DialogTaskWithdrawSuccessBindingImpl extends DialogTaskWithdrawSuccessBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_bg, 4);
        viewIdMap.put(R.id.tv_money, 5);
        viewIdMap.put(R.id.tv_tip, 6);
        viewIdMap.put(R.id.v_line_one, 7);
        viewIdMap.put(R.id.fl_ad_container, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    /**
     * Starts with every bit set (-1L) until the constructor's invalidateAll narrows it to 0x4. It
     * is read and written only inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public DialogTaskWithdrawSuccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 9 covers slot 0 for the root, slots 1 to 3 for views found by their
        // binding tags, and slots 4 to 8 from viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private DialogTaskWithdrawSuccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (android.view.View) bindings[7]
                );
        // mapBindings has already found these views by their binding tags, so the tags are cleared
        // once the array is built.
        this.closeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.titleText.setTag(null);
        // Records this binding on the root view, so a later lookup of the binding from that view
        // returns this instance.
        setRootTag(root);
        // listeners
        firstClickListener = new unnamed.ClickCallback(this, 1);
        secondClickListener = new unnamed.ClickCallback(this, 2);
        // Schedules the first executeBindings, which attaches both listeners and sets the title
        // drawable even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 alone already selects every block in
                // executeBindings, because it falls inside both the 0x4 and the 0x6 masks.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no observable fields or included bindings, pending work means only a nonzero
            // dirtyFlags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout doesn't declare. A value of the wrong type
        // fails its cast with a ClassCastException.
        boolean variableSet = true;
        if (BR.presenter == variableId) {
            setPresenter((com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter) variable);
        }
        else if (BR.payType == variableId) {
            setPayType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPresenter(@Nullable com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x1 falls outside both masks in executeBindings, so a presenter change updates
            // no view. Clicks still reach the new presenter because they read mPresenter when they
            // fire.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }
    @Override
    public void setPayType(@Nullable java.lang.Integer PayType) {
        this.mPayType = PayType;
        synchronized(this) {
            // Bit 0x2 is inside the 0x6 mask, so the next pass recomputes the title drawable.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payType);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given a local field count of 0, so no observable field is ever
        // registered here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets a
        // fresh bit and gets its own rebind instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer payType = mPayType;
        boolean androidxDatabindingViewDataBindingSafeUnboxPayType1 = false;
        android.graphics.drawable.Drawable titleTextViewAndroidDatabindingAdaptersTextViewBindingAdapterSetDrawableTopTitleTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableTitleTextCOMGarrilixAnswerRDrawableIconWechatTitleTextCOMGarrilixAnswerRDrawableIconAlipay = null;

        // Runs on a full pass or after a payType change. Example: payType 1 makes the flag true
        // and picks icon_wechat. payType 2, or null (which skips the unbox), leaves it false and
        // picks icon_alipay.
        if ((dirtyFlags & 0x6L) != 0) {



                if (payType != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(PayType)
                    androidxDatabindingViewDataBindingSafeUnboxPayType1 = androidx.databinding.ViewDataBinding.safeUnbox(payType) == 1;
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxPayType1) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(TitleText, androidx.appcompat.content.res.AppCompatResources.getDrawable(TitleText.getContext(), PayType == 1 ? R.drawable.icon_wechat : R.drawable.icon_alipay))
                titleTextViewAndroidDatabindingAdaptersTextViewBindingAdapterSetDrawableTopTitleTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableTitleTextCOMGarrilixAnswerRDrawableIconWechatTitleTextCOMGarrilixAnswerRDrawableIconAlipay = androidxDatabindingViewDataBindingSafeUnboxPayType1 ? androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), R.drawable.icon_wechat) : androidx.appcompat.content.res.AppCompatResources.getDrawable(titleText.getContext(), R.drawable.icon_alipay);
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners are attached only on the full pass. They need no update later because they
            // look up the presenter at click time.
            this.closeImage.setOnClickListener(firstClickListener);
            this.confirmButton.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Uses the same mask as the computation above, so the still-null local is never
            // applied.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleText, titleTextViewAndroidDatabindingAdaptersTextViewBindingAdapterSetDrawableTopTitleTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableTitleTextCOMGarrilixAnswerRDrawableIconWechatTitleTextCOMGarrilixAnswerRDrawableIconAlipay);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each unnamed.ClickCallback in the constructor. Any other
        // id falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull1 = false;
                // presenter
                com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter presenter1 = mPresenter;


                // mPresenter is read once into a local, so the null check and the call use the
                // same reference. A click that arrives before a presenter is set is ignored.
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onClose();
                }
                break;
            }
            // Id 2 belongs to the confirm button's listener. It follows the same pattern as case 1
            // but calls onConfirm.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull2 = false;
                // presenter
                com.garrilix.answer.mvvm.ui.dialog.TaskWithdrawSuccessDialog.Presenter presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.onConfirm();
                }
                break;
            }
        }
    }

}
