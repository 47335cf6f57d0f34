/*
 * Stand-in for the content feed SDK's loading view (com.bytedance.sdk.dp.host.core.view.DPLoadingView,
 * not served).
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class DPLoadingView extends TextView {
    public DPLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("加载中…");
    }
}
