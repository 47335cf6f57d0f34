/*
 * Stand-in for the content feed SDK's ad page footer (com.bytedance.sdk.dp.host.core.view.DPDrawAdCommLayout,
 * not served): the "广告" mark at the foot of a draw-feed ad, kept above the host's bottom offset; a
 * tap goes to the draw feed's callback.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.proguard.draw.DrawAdapter;

public class DPDrawAdCommLayout extends FrameLayout {
    private DrawAdapter.DrawItemCallback listener;
    private int bottomOffset;
    private final TextView mark;

    public DPDrawAdCommLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mark = new TextView(context);
        mark.setText("广告");
        mark.setTextColor(Color.WHITE);
        addView(mark);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, null);
                }
            }
        });
    }

    public void setClickDrawListener(DrawAdapter.DrawItemCallback listener) {
        this.listener = listener;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void updateLayout() {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp instanceof MarginLayoutParams) {
            ((MarginLayoutParams) lp).bottomMargin = bottomOffset;
            setLayoutParams(lp);
        }
    }

    public void release() {
        listener = null;
    }
}
