/*
 * Stand-in for NetEase YiDun's one-tap phone sign-in SDK (com.netease.nis.quicklogin, not served):
 * the answer to a one-tap check, the token pair that the app's server verifies.
 */
package com.netease.nis.quicklogin.listener;

public interface QuickLoginTokenListener {
    void onGetTokenSuccess(String ydToken, String accessCode);

    void onGetTokenError(String ydToken, String msg);
}
