/*
 * Turns the two variables into view state: each setter marks its bit in dirtyFlags and asks for a
 * rebind, and executeBindings takes and clears the bits under the lock, then updates only what
 * they mark.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.Status;
import com.garrilix.common.network.TaskInfo;

/**
 * Shows nothing once the load succeeded, the spinner while none has come yet, and the message with
 * the retry button (which calls the page's retry) after a failure or an empty answer. Dirty bits:
 * 0x1 task info, 0x2 retryable view, 0x4 full rebind.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    @NonNull
    private final android.widget.FrameLayout rootLayout;

    /**
     * Starts with every bit set, then the constructor's invalidateAll replaces it with 0x4, so the
     * first pass is a full rebind.
     */
    private long dirtyFlags = -1L;

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root frame at index 0 and the spinner, message and retry button at 1 to
        // 3, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ProgressBar) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingView.setTag(null);
        this.messageText.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not ORed, because 0x4 alone already triggers both blocks of
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    public void setTaskInfo(@Nullable TaskInfo taskInfo) {
        this.mTaskInfo = taskInfo;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setRetryableView(@Nullable RetryableView retryableView) {
        this.mRetryableView = retryableView;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside TaskInfo is observed, so changing its status in place shows nothing until
        // setTaskInfo is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskInfo taskInfo = mTaskInfo;
        // Mask 0x5 is task info or a full rebind. Example: null leaves the root and spinner
        // visible with text and button hidden; SUCCESS hides the root; EMPTY shows the fixed
        // no-data text whatever msg holds; any other status shows msg, or the fixed failure text
        // when msg is null.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean loaded = taskInfo != null && taskInfo.getStatus() == Status.SUCCESS;
            boolean failed = taskInfo != null && taskInfo.getStatus() != Status.SUCCESS;
            this.rootLayout.setVisibility(loaded ? View.GONE : View.VISIBLE);
            this.loadingView.setVisibility(taskInfo == null ? View.VISIBLE : View.GONE);
            this.messageText.setVisibility(failed ? View.VISIBLE : View.GONE);
            this.retryButton.setVisibility(failed ? View.VISIBLE : View.GONE);
            if (failed) {
                this.messageText.setText(taskInfo.getStatus() == Status.EMPTY ? "暂无数据"
                        : taskInfo.getMsg() == null ? "加载失败" : taskInfo.getMsg());
            }
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Because the lambda reads mRetryableView on each tap, a later setRetryableView needs
            // no new listener, and a tap while it is null does nothing.
            this.retryButton.setOnClickListener(v -> {
                RetryableView retryable = mRetryableView;
                if (retryable != null) {
                    retryable.retry();
                }
            });
        }
    }
}
