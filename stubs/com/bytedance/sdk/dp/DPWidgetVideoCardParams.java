/*
 * Stand-in for the content feed SDK's public video card parameters
 * (com.bytedance.sdk.dp.DPWidgetVideoCardParams, not served).
 */
package com.bytedance.sdk.dp;

import android.app.Activity;

public class DPWidgetVideoCardParams {
    public boolean mIsHideTitle;
    public int mCardHeight;
    public IDPVideoCardListener mListener;
    public Activity mActivity;
    public IDPDislikeListener mDislikeListener;
    public String mScene = "";
    public String mVideoCardInnerAdCodeId;
    public String mVideoCardInnerNativeAdCodeId;
    public IDPAdListener mAdListener;
    public int mReportTopPadding;
    public boolean mDisableLuckView;
    public int mComponentPosition;
}
