/*
 * Stand-in for the content feed SDK's public news widget parameters
 * (com.bytedance.sdk.dp.DPWidgetNewsParams, not served): what the host sets for a news feed.
 */
package com.bytedance.sdk.dp;

import java.util.List;

public class DPWidgetNewsParams {
    public IDPNewsListener mListener;
    public IDPAdListener mAdListener;
    public String mScene = "";
    public String mNewsListAdCodeId = "";
    public String mNewsInterstitialAdCodeId = "";
    public int mPadding;
    public String mChannelCategory = "__all__";
    public List<IDPNativeData> mBannerDatas;
    public long mBannerFromGroupId;
    public boolean mRoundCornerStyle;
    public boolean mShowRefreshAnim = true;
    public boolean mDisableLuckView;
    public boolean mInterceptEvent;
    public boolean mIsOutside;
}
