/*
 * Stand-in for the content feed SDK's dislike popup (com.bytedance.sdk.dp.host.core.view.dislike.DislikeManager,
 * not served): shows the dislike panel under the tapped view; choosing it calls back.
 */
package com.bytedance.sdk.dp.host.core.view.dislike;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class DislikeManager {
    private static final DislikeManager INSTANCE = new DislikeManager();

    public static DislikeManager getInstance() {
        return INSTANCE;
    }

    public void show(Activity activity, View anchor, DPDislikeRelativeLayout.u684 callback) {
        if (activity == null || anchor == null || callback == null) {
            return;
        }
        DPDislikeRelativeLayout panel = new DPDislikeRelativeLayout(activity);
        final PopupWindow popup = new PopupWindow(panel, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        panel.setCallback(callback, popup::dismiss);
        popup.showAsDropDown(anchor);
    }
}
