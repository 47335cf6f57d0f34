/*
 * Stand-in for the content feed SDK's news error view
 * (com.bytedance.sdk.dp.host.core.view.news.DPNewsErrorView, not served): a tip and, when asked, a
 * retry button.
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class DPNewsErrorView extends LinearLayout {
    private final TextView tip;
    private final Button retry;

    public DPNewsErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        tip = new TextView(context);
        tip.setTextColor(Color.GRAY);
        addView(tip);
        retry = new Button(context);
        retry.setText("重试");
        addView(retry);
    }

    public void setTipText(String text) {
        tip.setText(text);
    }

    public void setShowRetry(boolean show) {
        retry.setVisibility(show ? VISIBLE : GONE);
    }

    public void setRetryListener(OnClickListener listener) {
        retry.setOnClickListener(listener);
    }
}
