/*
 * Stand-in for the content feed SDK's dislike popup under its obfuscated name
 * (com.bytedance.sdk.dp.host.core.view.dislike.uf88, not served): ℚ = the instance, ₜ = show.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;

public class uf88 extends DislikeManager {
    private static final uf88 INSTANCE = new uf88();

    public static uf88 ℚ() {
        return INSTANCE;
    }

    public void ₜ(Activity activity, View anchor, DPDislikeRelativeLayout.u684 callback) {
        show(activity, anchor, callback);
    }
}
