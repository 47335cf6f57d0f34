/*
 * Stand-in for the content feed SDK's public draw (full-screen video) widget parameters
 * (com.bytedance.sdk.dp.DPWidgetDrawParams, not served).
 */
package com.bytedance.sdk.dp;

public class DPWidgetDrawParams {
    public int mBottomOffset;
    public String mAdCodeId;
    public String mNativeAdCodeId;
    public DPRole mRole = DPRole.NONE;
}
