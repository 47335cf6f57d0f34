/*
 * Stand-in for the content feed SDK's dislike dialog (com.bytedance.sdk.dp.proguard.news.DislikeDialog,
 * not served): the reasons to dislike an entry; choosing one tells the listener and closes.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.utils.DisplayUtils;

import unnamed.DislikeReason;
import unnamed.DrawItem;

class DislikeDialog extends Dialog {
    interface DislikeDialogListener {
        void onDislike(DislikeReason reason);
    }

    private static final String[] REASONS = {"不感兴趣", "内容质量差", "重复推荐"};
    private DislikeDialogListener listener;

    private DislikeDialog(Activity activity, DrawItem item) {
        super(activity);
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        int pad = DisplayUtils.dp2px(16);
        list.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(activity);
        title.setText("选择理由，精准屏蔽：" + item.getTitle());
        title.setTextColor(0xFF999999);
        list.addView(title);
        for (int i = 0; i < REASONS.length; i++) {
            final DislikeReason reason = new DislikeReason(i + 1, REASONS[i]);
            TextView option = new TextView(activity);
            option.setText(reason.getText());
            option.setTextColor(0xFF222222);
            option.setPadding(0, pad / 2, 0, pad / 2);
            option.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onDislike(reason);
                }
            });
            list.addView(option);
        }
        setContentView(list);
    }

    static DislikeDialog create(Activity activity, DrawItem item, Object extra) {
        return new DislikeDialog(activity, item);
    }

    void setListener(DislikeDialogListener listener) {
        this.listener = listener;
    }
}
