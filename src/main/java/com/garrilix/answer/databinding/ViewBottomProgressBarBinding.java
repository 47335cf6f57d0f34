/*
 * Gives typed access to the bottom progress bar layout. inflate creates it, and bind wraps a view
 * that is already inflated. Both resolve the layout through the default binding component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for layout view_bottom_progress_bar, the bar at the foot of the idiom home, included by frament_answer_home. It maps no views. */
public abstract class ViewBottomProgressBarBinding extends ViewDataBinding {

    /**
     * Takes only the shared base arguments, because there are no views or variables to store.
     */
    protected ViewBottomProgressBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewBottomProgressBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false the view stays detached.
        return ViewDataBinding.<ViewBottomProgressBarBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.view_bottom_progress_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBottomProgressBarBinding bind(@NonNull View view) {
        // The view must be the root of a view_bottom_progress_bar layout.
        return (ViewBottomProgressBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.garrilix.answer.R.layout.view_bottom_progress_bar);
    }
}
