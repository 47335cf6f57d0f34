/*
 * Stand-in for the content feed SDK's native data (com.bytedance.sdk.dp.host.core.bunative.BaseNativeData,
 * not served): an entry that the host gives for the news banner.
 */
package com.bytedance.sdk.dp.host.core.bunative;

import com.bytedance.sdk.dp.IDPNativeData;

public class BaseNativeData implements IDPNativeData {
    private final String title;

    public BaseNativeData(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
