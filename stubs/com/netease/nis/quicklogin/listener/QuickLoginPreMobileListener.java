/*
 * Stand-in for NetEase YiDun's one-tap phone sign-in SDK (com.netease.nis.quicklogin, not served):
 * the answer to prefetching the carrier's number.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginPreMobileListener {
    void onGetMobileNumberSuccess(String ydToken, String mobileNumber);

    void onGetMobileNumberError(String ydToken, String msg);
}
