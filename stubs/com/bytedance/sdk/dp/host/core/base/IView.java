/*
 * Stand-in for the content feed SDK's presenter view contract
 * (com.bytedance.sdk.dp.host.core.base.IView, not served).
 */
package com.bytedance.sdk.dp.host.core.base;

import android.content.Context;

public interface IView {
    Context getContext();
}
