/*
 * Declares the typed view fields and bindable variables for the game task dialog. Views come in
 * through the constructor once the layout is mapped. Variables can only be set through the
 * abstract setters, which DialogGameTaskBindingImpl implements by marking dirty bits. The getters
 * return the stored field.
 */
package com.garrilix.answer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilix.answer.R;
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog;
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.TaskInfo;
import com.garrilix.common.widget.PullRefreshLayout;

/**
 * Binding for layout dialog_game_task: two tabs (the selected one is {@link #getType()}), the task
 * list and the included default page that shows the load's state.
 */
public abstract class DialogGameTaskBinding extends ViewDataBinding {

    /**
     * The included default-page binding; the subclass sets its task info and retry target on each
     * rebind.
     */
    @NonNull
    public final LayoutDefaultPageBinding layoutDefaultPage;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final PullRefreshLayout refreshLayout;

    @NonNull
    public final TextView tabOne;

    @NonNull
    public final TextView tabTwo;

    /**
     * Each bindable field is written only by its subclass setter, which also requests a rebind.
     */
    @Bindable
    protected GameTaskDialog mHandler;

    @Bindable
    protected Integer mType;

    @Bindable
    protected AnswerHomeViewModel mViewModel;

    @Bindable
    protected GameTaskDialog.TabClickHandler mTabClick;

    @Bindable
    protected TaskInfo mTaskInfo;

    /**
     * The ids tvTabOne and tvTabTwo map to the fields tabOne and tabTwo; the other arguments keep
     * their names.
     */
    protected DialogGameTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LayoutDefaultPageBinding layoutDefaultPage, RecyclerView recyclerView, PullRefreshLayout refreshLayout,
        TextView tvTabOne, TextView tvTabTwo) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutDefaultPage = layoutDefaultPage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.tabOne = tvTabOne;
        this.tabTwo = tvTabTwo;
    }

    public abstract void setHandler(@Nullable GameTaskDialog handler);

    @Nullable
    public GameTaskDialog getHandler() {
        return mHandler;
    }

    public abstract void setType(@Nullable Integer type);

    @Nullable
    public Integer getType() {
        return mType;
    }

    public abstract void setViewModel(@Nullable AnswerHomeViewModel viewModel);

    @Nullable
    public AnswerHomeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setTabClick(@Nullable GameTaskDialog.TabClickHandler tabClick);

    @Nullable
    public GameTaskDialog.TabClickHandler getTabClick() {
        return mTabClick;
    }

    public abstract void setTaskInfo(@Nullable TaskInfo taskInfo);

    @Nullable
    public TaskInfo getTaskInfo() {
        return mTaskInfo;
    }

    /**
     * Inflates dialog_game_task with the default binding component; with attachToRoot false the
     * view is not yet added to root, which is used only for layout params.
     */
    @NonNull
    public static DialogGameTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<DialogGameTaskBinding>inflateInternal(inflater, R.layout.dialog_game_task, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must be the root of a dialog_game_task layout, or the result cannot be cast to this
     * binding.
     */
    public static DialogGameTaskBinding bind(@NonNull View view) {
        return (DialogGameTaskBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.dialog_game_task);
    }
}
