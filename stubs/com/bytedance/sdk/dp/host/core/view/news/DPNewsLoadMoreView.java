/*
 * Stand-in for the content feed SDK's news load-more footer
 * (com.bytedance.sdk.dp.host.core.view.news.DPNewsLoadMoreView, not served): the root of the
 * footer layout.
 */
package com.bytedance.sdk.dp.host.core.view.news;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DPNewsLoadMoreView extends FrameLayout {
    public DPNewsLoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
