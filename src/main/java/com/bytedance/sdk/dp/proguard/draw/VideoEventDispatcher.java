/*
 * Forwards playback events for a video or an ad to an optional listener and does nothing when no
 * listener was given. Play and continue events go through sendEvent and are dropped while the
 * listener reports blocked or after a completion has been recorded. Pause, error, over and
 * complete go through sendEventNow with no such check. The completed flag is shared by video and
 * ad events and is cleared only by reset.
 */
package com.bytedance.sdk.dp.proguard.draw;

import androidx.annotation.Nullable;

import unnamed.DrawItem;
import unnamed.VideoEventListener;

/**
 * 视频事件分发器、内部会对状态进行检查，外部直接调用对应的方法即可。
 */
class VideoEventDispatcher {
    @Nullable
    private VideoEventListener listener;

    // 视频播放完成时会标记该值为 true
    private boolean completed = false;

    public VideoEventDispatcher(@Nullable VideoEventListener listener) {
        this.listener = listener;
    }

    public void onAdVideoPlay() {
        // Dropped once either the video or the ad has completed, until reset is called.
        if (listener != null && !listener.isBlocked() && !completed) {
            listener.sendEvent("onADVideoPlay");
        }
    }

    public void onVideoOver(DrawItem item) {
        if (listener != null) {
            // Sent even after completion or while blocked, unlike the play events.
            listener.sendEventNow("onVideoOver");
        }
    }

    public void onVideoPlay(DrawItem item) {
        if (listener != null && !listener.isBlocked() && !completed) {
            listener.sendEvent("onVideoPlay");
        }
    }

    public void onAdVideoContinue() {
        if (listener != null && !listener.isBlocked() && !completed) {
            listener.sendEvent("onADVideoContinue");
        }
    }

    public void onAdVideoPause() {
        // 不判断状态，只要是暂停事件就触发
        if (listener != null) {
            listener.sendEventNow("onADVideoPause");
        }
    }

    public void onAdVideoError() {
        // 不判断状态，只要是错误事件就触发
        if (listener != null) {
            listener.sendEventNow("onADVideoError");
        }
    }

    public void onVideoPause(DrawItem item) {
        // 不判断状态，只要是暂停事件就触发
        if (listener != null) {
            listener.sendEventNow("onVideoPause");
        }
    }

    public void onVideoComplete(DrawItem item) {
        completed = true;
        if (listener != null) {
            listener.sendEventNow("onVideoComplete");
        }
    }

    public void onAdVideoComplete() {
        // Ad completion sets the same flag as video completion, so later onVideoPlay and
        // dispatchVideoPlay calls are suppressed too until reset.
        completed = true;
        // 不判断状态，只要是完成事件就触发
        if (listener != null) {
            listener.sendEventNow("onADVideoComplete");
        }
    }

    /**
     * Sends the same event under the same conditions as onVideoPlay.
     */
    public void dispatchVideoPlay(DrawItem mItem) {
        if (listener != null && !listener.isBlocked() && !completed) {
            listener.sendEvent("onVideoPlay");
        }
    }

    /**
     * Clears the completion flag so play and continue events are sent again for the next video.
     */
    public void reset(int position) {
        completed = false;
    }
}
