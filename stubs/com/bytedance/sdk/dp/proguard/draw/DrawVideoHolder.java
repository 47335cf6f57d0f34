/*
 * Stand-in for the content feed SDK's draw-feed video page (com.bytedance.sdk.dp.proguard.draw.DrawVideoHolder,
 * not served): the video's author, title and likes over its cover; it plays while its page is
 * shown (events to the feed's dispatcher), and a video of a series has a bar that opens the
 * series through the feed's button callback.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.FormatUtils;

import java.util.Map;

import unnamed.AdListener;
import unnamed.DrawItem;
import unnamed.DrawVideoData;

class DrawVideoHolder extends DrawHolder<DrawItem> {
    private final DrawAdapter.DrawItemCallback callback;
    private DrawItem item;
    private boolean playing;

    DrawVideoHolder(int tabType, int pageType, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams params,
                    int adPosition, String enterFrom, String category, AdListener ad, AdListener live,
                    Map<String, Object> extras, AdListener feed, AdListener close) {
        this.callback = callback;
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    protected void onBindItem(boolean first, final DrawItem item, int position, @NonNull View view) {
        this.item = item;
        String author = item.getAuthor() == null ? item.getSource() : item.getAuthor().getName();
        ((TextView) view.findViewById(R.id.ttdp_draw_video_author)).setText("@" + author);
        ((TextView) view.findViewById(R.id.ttdp_draw_video_title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.ttdp_draw_video_like)).setText("♥ " + FormatUtils.formatCount(item.getLikeCount(), 1));
        TextView mix = view.findViewById(R.id.ttdp_draw_video_mix);
        if (item.getEpisodeInfo() != null) {
            mix.setVisibility(View.VISIBLE);
            mix.setText("合集 · 第" + item.getEpisodeInfo().getIndex() + "集");
            mix.setOnClickListener(v -> callback.onItemButtonClick(v, item));
        } else {
            mix.setVisibility(View.GONE);
        }
        view.setOnClickListener(v -> {
            if (playing) {
                onPause();
            } else {
                onResume();
            }
            callback.onItemClick(v, item);
        });
    }

    @Override
    public void onShow() {
        callback.getAdReporter().reset(0);
        onResume();
        callback.onItemSelected(item);
        callback.onVideoInfoUpdated(new DrawVideoData(item.getGroupId(), item.getDuration() * 1000));
    }

    @Override
    public void onResume() {
        if (item != null && !playing) {
            playing = true;
            callback.getAdReporter().onVideoPlay(item);
            callback.onVideoPlayStateChanged(true);
        }
    }

    @Override
    public void onPause() {
        if (playing) {
            playing = false;
            callback.getAdReporter().onVideoPause(item);
            callback.onVideoPlayStateChanged(false);
        }
    }

    @Override
    public void onStop() {
        if (playing) {
            playing = false;
            callback.getAdReporter().onVideoOver(item);
            callback.onVideoPlayStateChanged(false);
        }
    }
}
