package com.garrilix.walk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.garrilix.ad.msdk.helper.ADHelper;
import com.garrilix.common.bean.RewardVideoParam;

/**
 * The base of the app's dialogs: inflates {@link #getLayoutId()} and hands the view to
 * {@link #setupViews(View)} before the dialog takes it as its content (so a subclass may still
 * ask for window features there).
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected FragmentActivity activity;
    protected Context context;
    /** Set while the dialog is attached to its host. */
    protected boolean attached;
    /** Set once the views are set up. */
    protected boolean isReady;
    protected View closeIv;
    protected ImageView closeView;
    /** The event that closing a gold dialog reports. */
    protected String goldEventId;
    protected String pageTag;
    protected String pageName;
    protected String logTag = getClass().getSimpleName();

    protected abstract int getLayoutId();

    protected void setupViews(View view) {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = requireActivity();
        attached = true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        setupViews(view);
        isReady = true;
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isReady = false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        attached = false;
    }

    /** Adds the dialog even after the host saved its state (a later restore may not bring it back). */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    /** Closes the dialog; {@code allowStateLoss} also closes it after the host saved its state. */
    protected void dismissDialog(boolean allowStateLoss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }

    /** Shows a rewarded video whose reward is the one of {@code param}'s type. */
    protected void requestRewardVideo(RewardVideoParam param) {
        ADHelper.showRewardVideo(getActivity(), param);
    }
}
