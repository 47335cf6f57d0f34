/*
 * Stand-in for the content feed SDK's second view contract
 * (com.bytedance.sdk.dp.host.core.base.BaseView, not served).
 */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
