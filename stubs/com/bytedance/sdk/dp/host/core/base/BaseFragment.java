/*
 * Stand-in for the content feed SDK's fragment base (com.bytedance.sdk.dp.host.core.base.BaseFragment,
 * not served). Its screens override protected hooks named like a Fragment's, so it is not a
 * Fragment itself: getFragment() gives the androidx Fragment that hosts it, which inflates
 * getLayoutId() into a frame (the reward view goes on top of it), makes the presenter after
 * onCreate and runs the hooks in the Fragment's lifecycle.
 */
package com.bytedance.sdk.dp.host.core.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public abstract class BaseFragment {
    protected BasePresenter presenter;
    protected Context context;
    private final HostFragment fragment = new HostFragment();
    private FrameLayout rootView;

    public BaseFragment() {
        fragment.owner = this;
    }

    /** The Fragment to add to an activity. */
    public Fragment getFragment() {
        return fragment;
    }

    /** A layout resource id, or the View itself. */
    protected abstract Object getLayoutId();

    protected BasePresenter createPresenter() {
        return null;
    }

    protected void onCreate(@Nullable Bundle savedInstanceState) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onStart() {
    }

    protected void onResume() {
    }

    protected void onPause() {
    }

    public void onDetach() {
    }

    public void destroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
    }

    public void refresh() {
    }

    public void scrollToTop() {
    }

    public void refreshLuckState() {
    }

    protected View findView(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }

    protected void addLuckView(View view) {
        if (view != null && rootView != null) {
            rootView.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM));
        }
    }

    /** Resumed, not hidden by a tab switch and meant to be seen. */
    public boolean isVisibleNow() {
        return fragment.isResumed() && !fragment.isHidden() && fragment.getUserVisibleHint();
    }

    public boolean isResumed() {
        return fragment.isResumed();
    }

    public Activity getActivity() {
        return fragment.getActivity();
    }

    public Context getContext() {
        return fragment.getContext();
    }

    public Resources getResources() {
        return fragment.getResources();
    }

    public Bundle getArguments() {
        return fragment.getArguments();
    }

    /** The Fragment that runs a BaseFragment's hooks. */
    public static class HostFragment extends Fragment {
        BaseFragment owner;

        @Override
        public void onAttach(@NonNull Context context) {
            super.onAttach(context);
            owner.context = context;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            owner.onCreate(savedInstanceState);
            owner.presenter = owner.createPresenter();
            if (owner.presenter != null) {
                owner.presenter.attachView(owner);
            }
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            FrameLayout frame = new FrameLayout(inflater.getContext());
            Object layout = owner.getLayoutId();
            View content = layout instanceof View ? (View) layout : inflater.inflate((Integer) layout, frame, false);
            frame.addView(content);
            owner.rootView = frame;
            return frame;
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            owner.onViewCreated(view);
        }

        @Override
        public void onStart() {
            super.onStart();
            owner.onStart();
        }

        @Override
        public void onResume() {
            super.onResume();
            owner.onResume();
        }

        @Override
        public void onPause() {
            super.onPause();
            owner.onPause();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            owner.destroy();
        }

        @Override
        public void onDetach() {
            super.onDetach();
            owner.onDetach();
        }
    }
}
