/*
 * Stand-in for the content feed SDK's dislike panel (com.bytedance.sdk.dp.host.core.view.dislike.DPDislikeRelativeLayout,
 * not served): a "不感兴趣" button that calls back once tapped. Its callback is called u684 by some
 * callers and DislikeCallback by others.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DPDislikeRelativeLayout extends RelativeLayout {
    public interface u684 {
        void call();
    }

    public interface DislikeCallback extends u684 {
    }

    final TextView button;

    public DPDislikeRelativeLayout(Context context) {
        super(context);
        setBackgroundColor(Color.WHITE);
        int pad = DisplayUtils.dp2px(12);
        setPadding(pad, pad, pad, pad);
        button = new TextView(context);
        button.setText("不感兴趣");
        button.setTextColor(0xFF222222);
        addView(button);
    }

    void setCallback(final u684 callback, final Runnable dismiss) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss.run();
                callback.call();
            }
        });
    }
}
