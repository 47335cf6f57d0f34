/*
 * Stand-in for the content feed SDK's rounded image (com.bytedance.sdk.dp.host.core.view.DPRoundImageView,
 * not served): clips the image to rounded corners.
 */
package com.bytedance.sdk.dp.host.core.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import com.bytedance.sdk.dp.utils.DisplayUtils;

public class DPRoundImageView extends ImageView {
    public DPRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The corner radius in dp. */
    public void setCornerRadius(int radiusDp) {
        final int radius = DisplayUtils.dp2px(radiusDp);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }
}
