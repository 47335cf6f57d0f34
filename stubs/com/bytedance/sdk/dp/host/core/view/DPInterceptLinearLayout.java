/*
 * Stand-in for the content feed SDK's intercepting layout
 * (com.bytedance.sdk.dp.host.core.view.DPInterceptLinearLayout, not served): takes a touch from its
 * children while its listener says so.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class DPInterceptLinearLayout extends LinearLayout {
    public interface OnInterceptListener {
        boolean shouldIntercept();
    }

    private OnInterceptListener listener;

    public DPInterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnInterceptListener(OnInterceptListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && listener != null && listener.shouldIntercept()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
