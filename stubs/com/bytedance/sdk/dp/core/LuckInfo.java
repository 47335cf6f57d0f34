/*
 * Stand-in for the content feed SDK's reward ("luck") state (com.bytedance.sdk.dp.core.LuckInfo,
 * not served): the host's ad listeners for the reward scenes and its reward callback; the reward
 * view shows only when the host set that callback.
 */
package com.bytedance.sdk.dp.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.dp.IDPAdListener;

public class LuckInfo {
    public static IDPAdListener sDrawAdListener;
    public static IDPAdListener sGridAdListener;
    /** The host's reward callback; null while the host has none. */
    public static Object sCallback;

    public static View createLuckView(Context context, String scene) {
        if (sCallback == null) {
            return null;
        }
        TextView view = new TextView(context);
        view.setText("领奖励");
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(0xFFF04142);
        view.setGravity(Gravity.CENTER);
        view.setTag(scene);
        return view;
    }
}
