/*
 * Declares the typed handle for layout_default_page: its three views, fixed once in the
 * constructor, and the two bindable variables that decide what they show. The setters are
 * abstract; the implementing class stores the value, marks it dirty and schedules a rebind, while
 * the getters here return the stored field. inflate and bind create or attach the binding through
 * the default binding component.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.RetryableView;
import com.garrilix.common.network.TaskInfo;

/**
 * Binding for layout layout_default_page: the state a page shows over its content while it loads
 * (a spinner), after a failure (a message and a retry button) or when it has nothing to show.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar loadingView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView retryButton;

    /**
     * Protected so the implementing class can read it when bindings run; the getter returns this
     * same reference.
     */
    @Bindable
    protected TaskInfo mTaskInfo;

    @Bindable
    protected RetryableView mRetryableView;

    /**
     * The views arrive already found, so the constructor only stores them after the base class is
     * set up.
     */
    protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ProgressBar loadingView, TextView messageText, TextView retryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingView = loadingView;
        this.messageText = messageText;
        this.retryButton = retryButton;
    }

    public abstract void setTaskInfo(@Nullable TaskInfo taskInfo);

    @Nullable
    public TaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    public abstract void setRetryableView(@Nullable RetryableView retryableView);

    @Nullable
    public RetryableView getRetryableView() {
        return mRetryableView;
    }

    @NonNull
    public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<LayoutDefaultPageBinding>inflateInternal(inflater, R.layout.layout_default_page, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Attaches to an already inflated view; the cast assumes that view came from
     * layout_default_page.
     */
    public static LayoutDefaultPageBinding bind(@NonNull View view) {
        return (LayoutDefaultPageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_default_page);
    }
}
