/*
 * Stand-in for the content feed SDK's news row with a progress (com.bytedance.sdk.dp.proguard.news.ProgressHolder,
 * not served): the row shows its entry's latest progress.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.widget.TextView;

import unnamed.DrawItem;

abstract class ProgressHolder extends ItemHolder<DrawItem> {
    protected TextView progressView;
    protected int progress;

    ProgressHolder(DrawItem item) {
        super(item);
    }

    void setProgress(int progress) {
        this.progress = progress;
        if (progressView != null) {
            progressView.setText(progress + "%");
        }
    }
}
