/*
 * Stand-in for the content feed SDK's dark load-more footer
 * (com.bytedance.sdk.dp.host.core.view.refresh.DPDmtLoadView, not served).
 */
package com.bytedance.sdk.dp.host.core.view.refresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class DPDmtLoadView extends TextView {
    public DPDmtLoadView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.LTGRAY);
        setText("加载中…");
    }
}
