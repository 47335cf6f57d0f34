/*
 * Stand-in for the content feed SDK's presenter contract
 * (com.bytedance.sdk.dp.host.core.base.IPresenter, not served).
 */
package com.bytedance.sdk.dp.host.core.base;

public interface IPresenter {
    void onDestroy();
}
