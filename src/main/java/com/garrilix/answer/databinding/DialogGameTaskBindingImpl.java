/*
 * Maps the game task dialog's views into binding slots and writes the bound variables onto the
 * views. Each setter stores its value, sets a dirty bit and requests a rebind. executeBindings
 * then applies only the parts whose bits are set, and afterwards runs the included default page's
 * binding. The included binding is also covered by invalidateAll, hasPendingBindings and
 * setLifecycleOwner, so it stays in step with this one.
 */
package com.garrilix.answer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.answer.BR;
import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.TaskInfo;

/**
 * Tabs call the tab handler and show which one is selected; the task info and the dialog (as the
 * page to retry) go to the included default page. Dirty bits: 0x1 handler, 0x2 type, 0x4 view
 * model, 0x8 tab click, 0x10 task info, 0x20 full rebind.
 */
public class DialogGameTaskBindingImpl extends DialogGameTaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: 0 is the root, 1 is the frame that holds the include, 2 is the
        // include and 3 to 6 are the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include sits under the tagged frame (slot 1) and is bound into slot 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_default_page"},
            new int[] {2},
            new int[] {R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.refresh_layout, 4);
        sViewsWithIds.put(R.id.tv_tab_one, 5);
        sViewsWithIds.put(R.id.tv_tab_two, 6);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to the
     * full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public DialogGameTaskBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DialogGameTaskBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.garrilix.common.widget.PullRefreshLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Registers the include as a child binding, so its pending state and lifecycle go with
        // this one.
        setContainedBinding(this.layoutDefaultPage);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Clears the tags that mapBindings matched, then binds the root view to this binding.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        // The include is invalidated as well, so a full rebind here also redraws the default page.
        layoutDefaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the include still has dirty bits.
        return layoutDefaultPage.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id that this layout does not declare, so the caller can tell that
        // the variable was ignored.
        boolean variableSet = true;
        if (BR.handler == variableId) {
            setHandler((GameTaskDialog) variable);
        }
        else if (BR.type == variableId) {
            setType((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((AnswerHomeViewModel) variable);
        }
        else if (BR.tabClick == variableId) {
            setTabClick((GameTaskDialog.TabClickHandler) variable);
        }
        else if (BR.taskInfo == variableId) {
            setTaskInfo((TaskInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(@Nullable GameTaskDialog handler) {
        this.mHandler = handler;
        mark(0x1L, BR.handler);
    }

    @Override
    public void setType(@Nullable Integer type) {
        this.mType = type;
        mark(0x2L, BR.type);
    }

    @Override
    public void setViewModel(@Nullable AnswerHomeViewModel viewModel) {
        this.mViewModel = viewModel;
        mark(0x4L, BR.viewModel);
    }

    @Override
    public void setTabClick(@Nullable GameTaskDialog.TabClickHandler tabClick) {
        this.mTabClick = tabClick;
        mark(0x8L, BR.tabClick);
    }

    @Override
    public void setTaskInfo(@Nullable TaskInfo taskInfo) {
        this.mTaskInfo = taskInfo;
        mark(0x10L, BR.taskInfo);
    }

    private void mark(long flag, int variableId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        // Notifies observers of this variable and asks for a rebind; several setters before the
        // next frame share one pass.
        notifyPropertyChanged(variableId);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        layoutDefaultPage.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, since the local field count is zero.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reads and clears the bits under the lock, so a setter that runs during the pass
            // marks a fresh rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GameTaskDialog.TabClickHandler tabClick = mTabClick;
        // Mask 0x28 is tab click or full rebind. A null handler removes both listeners, and the
        // lambdas use the local value, so a later handler takes effect only at the next rebind.
        if ((dirtyFlags & 0x28L) != 0) {
            this.tabOne.setOnClickListener(tabClick == null ? null : v -> tabClick.onFirstTabClick());
            this.tabTwo.setOnClickListener(tabClick == null ? null : v -> tabClick.onSecondTabClick());
        }
        if ((dirtyFlags & 0x22L) != 0) {
            // Example: mType null or 1 gives tab one the first color and tab two the second; mType
            // 2 swaps them.
            boolean first = mType == null || mType == 1;
            this.tabOne.setTextColor(first ? 0xFFFB8C00 : 0xFF757575);
            this.tabTwo.setTextColor(first ? 0xFF757575 : 0xFFFB8C00);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutDefaultPage.setTaskInfo(mTaskInfo);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.layoutDefaultPage.setRetryableView((RetryableView) mHandler);
        }
        // Runs after its task info and retry target are set, so the default page draws with this
        // pass's values.
        executeBindingsOn(layoutDefaultPage);
    }
}
