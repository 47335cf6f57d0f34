/*
 * Binds a dialog layout's views to an Integer payType and a Presenter. Setters mark bit 0x1 for
 * payType or 0x2 for presenter and request a rebind, and invalidateAll sets 0x4 for a full pass.
 * executeBindings takes and clears the bits under the instance lock, then sets the title drawable
 * and, on a full pass, the three click listeners. Clicks on the close image, the change-account
 * text and the confirm button arrive in _internalCallbackOnClick as source ids 1, 2 and 3, which
 * call the current presenter.
 */
package com.garrilix.answer.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;

public class DialogWithdrawAccountBindingImpl extends DialogWithdrawAccountBinding implements unnamed.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.cl_main, 5);
        viewIdMap.put(R.id.tv_money, 6);
        viewIdMap.put(R.id.tv_tip, 7);
        viewIdMap.put(R.id.iv_bottom_bg, 8);
        viewIdMap.put(R.id.tv_title_two, 9);
        viewIdMap.put(R.id.tv_description, 10);
        viewIdMap.put(R.id.gp_no_manual_review, 11);
        viewIdMap.put(R.id.tt_ad_container, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener confirmClickListener;
    @Nullable
    private final android.view.View.OnClickListener closeClickListener;
    @Nullable
    private final android.view.View.OnClickListener changeClickListener;

    /**
     * Every bit is set until the constructor's invalidateAll replaces it with 0x4. All access is
     * inside synchronized(this).
     */
    private long dirtyFlags = -1L;

    public DialogWithdrawAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 13 holds slot 0 for the root, slots 1 to 4 for tagged views and slots 5 to 12 from
        // viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewIdMap));
    }

    private DialogWithdrawAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
                , (androidx.constraintlayout.widget.Group) bindings[11]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (com.hjq.shape.view.ShapeTextView) bindings[4]
                , (android.widget.FrameLayout) bindings[12]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                );
        // The binding tags have done their job in mapBindings, so they are cleared on each tagged
        // view and on the root.
        this.closeImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton.setTag(null);
        this.changeAccountText.setTag(null);
        this.titleText.setTag(null);
        // Records this binding on the root view so that looking it up from that view returns this
        // instance.
        setRootTag(root);
        // listeners
        confirmClickListener = new unnamed.ClickCallback(this, 3);
        closeClickListener = new unnamed.ClickCallback(this, 1);
        changeClickListener = new unnamed.ClickCallback(this, 2);
        // Guarantees one full pass, so listeners and the title drawable are set even if no
        // variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside both the 0x4 and the 0x5 masks, so it alone triggers every block
                // in executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // No observable fields or included bindings exist, so only dirtyFlags decides whether
            // work is pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for an id this layout doesn't declare. A value of the wrong type throws a
        // ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.payType == variableId) {
            setPayType((java.lang.Integer) variable);
        }
        else if (BR.presenter == variableId) {
            setPresenter((com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayType(@Nullable java.lang.Integer PayType) {
        this.mPayType = PayType;
        synchronized(this) {
            // Bit 0x1 is in the 0x5 mask, so the next pass recomputes the title drawable.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.payType);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // Bit 0x2 is outside the 0x5 and 0x4 masks, so no view changes. The listeners pick up
            // the new presenter at click time.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.presenter);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the superclass is 0, so no observable field is ever
        // watched.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and reset happen together under the lock, so a setter running mid-pass leaves
        // its bit for a later pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer payType = mPayType;
        boolean androidxDatabindingViewDataBindingSafeUnboxPayType1 = false;
        android.graphics.drawable.Drawable titleTextViewAndroidDatabindingAdaptersTextViewBindingAdapterSetDrawableTopTitleTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableTitleTextCOMGarrilixAnswerRDrawableIconWechatTitleTextCOMGarrilixAnswerRDrawableIconAlipay = null;

        // Runs on a full pass or after a payType change. Example: payType 1 selects icon_wechat.
        // payType 0, 2 or null leaves the flag false and selects icon_alipay.
        if ((dirtyFlags & 0x5L) != 0) {



                if (payType != null) {
                    // read androidx.databinding.ViewDataBinding.safeUnbox(PayType)
                    androidxDatabindingViewDataBindingSafeUnboxPayType1 = androidx.databinding.ViewDataBinding.safeUnbox(payType) == 1;
                }
            if((dirtyFlags & 0x5L) != 0) {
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

            // Set only on the full pass. The listeners never need replacing because they read
            // mPresenter when clicked.
            this.closeImage.setOnClickListener(closeClickListener);
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.changeAccountText.setOnClickListener(changeClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Applied under the same mask as the computation, so the local's initial null is never
            // set on the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableTop(this.titleText, titleTextViewAndroidDatabindingAdaptersTextViewBindingAdapterSetDrawableTopTitleTextAndroidxAppcompatContentResAppCompatResourcesGetDrawableTitleTextCOMGarrilixAnswerRDrawableIconWechatTitleTextCOMGarrilixAnswerRDrawableIconAlipay);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id each unnamed.ClickCallback received in the constructor. An unknown id
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull1 = false;
                // presenter
                com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter presenter1 = mPresenter;


                // Reading mPresenter once into a local keeps the null check and the call on the
                // same object. A click with no presenter is dropped.
                presenterJavaLangObjectNull1 = (presenter1) != (null);
                if (presenterJavaLangObjectNull1) {



                    presenter1.onClose();
                }
                break;
            }
            // Id 2 comes from the change-account text's listener.
            case 2: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull2 = false;
                // presenter
                com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter presenter2 = mPresenter;


                presenterJavaLangObjectNull2 = (presenter2) != (null);
                if (presenterJavaLangObjectNull2) {



                    presenter2.onChangeAccount();
                }
                break;
            }
            // Id 3 comes from the confirm button's listener.
            case 3: {
                // localize variables for thread safety
                // presenter != null
                boolean presenterJavaLangObjectNull3 = false;
                // presenter
                com.garrilix.answer.mvvm.ui.dialog.WithdrawAccountDialog.Presenter presenter3 = mPresenter;


                presenterJavaLangObjectNull3 = (presenter3) != (null);
                if (presenterJavaLangObjectNull3) {



                    presenter3.onConfirm();
                }
                break;
            }
        }
    }

}
