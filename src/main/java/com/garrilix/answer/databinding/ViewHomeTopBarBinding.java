/*
 * Gives typed access to the home top bar layout. inflate creates it, and bind wraps a view that is
 * already inflated. Both resolve the layout through the default binding component.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/** Binding for layout view_home_top_bar, the idiom home's top bar (its title), included by frament_answer_home. It maps no views. */
public abstract class ViewHomeTopBarBinding extends ViewDataBinding {

    /**
     * Takes only the shared base arguments, because no view fields are kept.
     */
    protected ViewHomeTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewHomeTopBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null. With attachToRoot false the view stays detached.
        return ViewDataBinding.<ViewHomeTopBarBinding>inflateInternal(inflater, com.garrilix.answer.R.layout.view_home_top_bar, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewHomeTopBarBinding bind(@NonNull View view) {
        // The view must be the root of a view_home_top_bar layout.
        return (ViewHomeTopBarBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.garrilix.answer.R.layout.view_home_top_bar);
    }
}
