/*
 * Stand-in for the content feed SDK's news video row (com.bytedance.sdk.dp.proguard.news.VideoHolder,
 * not served): title, length and a play state; it plays while on screen and shows its progress.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;
import com.bytedance.sdk.dp.utils.FormatUtils;

import unnamed.DrawItem;

class VideoHolder extends ProgressHolder {
    private final NewsAdapter.NewsAdapterListener adapterListener;
    private TextView stateView;
    private boolean playing;

    VideoHolder(DrawItem item, NewsAdapter.NewsAdapterListener adapterListener) {
        super(item);
        this.adapterListener = adapterListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_news_item_video;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder) {
        holder.setText(R.id.ttdp_news_item_title, item.getTitle());
        holder.setText(R.id.ttdp_news_item_source, item.getSource() + " · " + FormatUtils.formatDuration(item.getDuration()));
        stateView = (TextView) holder.getView(R.id.ttdp_news_item_cover);
        progressView = (TextView) holder.getView(R.id.ttdp_news_item_progress);
        progressView.setText(progress > 0 ? progress + "%" : "");
        holder.getView(R.id.ttdp_news_item_dislike).setOnClickListener(v -> adapterListener.onDislike(v, item));
        showState();
        adapterListener.onItemShown(item, 0, 0);
    }

    void play() {
        playing = true;
        showState();
    }

    void pause() {
        playing = false;
        showState();
    }

    private void showState() {
        if (stateView != null) {
            stateView.setText(playing ? "播放中" : "▶");
        }
    }
}
