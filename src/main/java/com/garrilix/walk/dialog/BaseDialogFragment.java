package com.garrilix.walk.dialog;

import androidx.fragment.app.DialogFragment;

import com.garrilix.ad.msdk.helper.ADHelper;
import com.garrilix.common.bean.RewardVideoParam;

/** The base of the app's dialogs. */
public class BaseDialogFragment extends DialogFragment {

    /** Shows a rewarded video whose reward is the one of {@code param}'s type. */
    protected void requestRewardVideo(RewardVideoParam param) {
        ADHelper.showRewardVideo(getActivity(), param);
    }
}
