/*
 * Stand-in for the content feed SDK's news refresh header
 * (com.bytedance.sdk.dp.host.core.view.news.DPNewsRefreshView, not served).
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DPNewsRefreshView extends TextView {
    public DPNewsRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.GRAY);
        setText("正在刷新…");
    }

    /** The background colour, given as a colour resource. */
    public void setBgColor(int colorRes) {
        setBackgroundColor(getResources().getColor(colorRes));
    }
}
