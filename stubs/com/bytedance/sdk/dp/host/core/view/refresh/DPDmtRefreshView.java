/*
 * Stand-in for the content feed SDK's dark refresh header
 * (com.bytedance.sdk.dp.host.core.view.refresh.DPDmtRefreshView, not served).
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DPDmtRefreshView extends TextView {
    public DPDmtRefreshView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.LTGRAY);
        setText("正在刷新…");
    }
}
