/*
 * Hosts a live stream cell in a draw feed page and reports how long each live preview stayed on
 * screen. On bind, the holder creates one LiveController on first use, asks it for a cell whose
 * source strings depend on the entrance value, puts the cell's view into the frame and starts it.
 * Show and resume resume the controller and record a start time. Pause and stop pause it and send
 * a preview-over event for the elapsed span. Release tears the controller down, so the next bind
 * builds a new one.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.Callback;
import unnamed.DrawItem;
import unnamed.EventBuilder;
import unnamed.LiveCell;

class DrawLiveHolder extends DrawHolder<DrawItem> {
    private DrawAdapter.DrawItemCallback mItemCallback;
    private LiveController mController;
    private FrameLayout mLiveContainer;
    /**
     * An entrance of 100 selects the live_channel source and the live_preview_feed show scene; any
     * other value uses the homepage sources and live_video_feed.
     */
    private int mEntrance = 0;
    private DrawItem mItem;

    /**
     * Start times of the open visible span; 0 means none is open, and each is reset to 0 once
     * reported so the same span is not sent twice.
     */
    private long mShowStartTime = 0;
    private long mResumeStartTime = 0;
    private Map<String, Object> mExtra;
    private String mFrom;
    private String mEventTag;

    DrawLiveHolder(int liveEntrance, DrawAdapter.DrawItemCallback itemCallback,
                   DPWidgetDrawParams drawWidgetParams, int parentPosition,
                   String from, String eventTag, Map<String, Object> extra) {
        mEntrance = liveEntrance;
        mItemCallback = itemCallback;
        mFrom = from;
        mEventTag = eventTag;
        mExtra = extra;
    }

    // Durations below 10 ms are not reported
    private void reportPreviewOver(long duration) {
        // The category is read from the item last set by onViewCreated or onBindItem.
        if (duration < 10) {
            return;
        }
        EventBuilder builder = EventBuilder.create(mEventTag, "live_preview_over", mFrom, mExtra);
        builder.put("duration", String.valueOf(duration));
        builder.put("show_scene",
                mEntrance == 100 ? "live_preview_feed" :
                        "live_video_feed");
        builder.put("category_server", mItem.getCategory());
        builder.send();
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    protected void onViewCreated(DrawItem data, int position, @NonNull View view) {
        mItem = data;
        mLiveContainer = view.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onBindItem(boolean isFirstBind, DrawItem data, int position,
                              @NonNull View view) {
        mItem = data;
        // A controller is created only when none exists, so a rebind reuses it with the item it
        // was first created from; after onRelease a new one is built from the current item.
        ensurePlayer(view.getContext(), mItem);
        if (mController != null) {
            LiveCell cell;
            if (mEntrance == 100) {
                LG.d("DrawHolderLive", "from live entrance: live_channel");
                cell = mController.createLiveCell("live_channel", "live_cell");
            } else {
                String from = "homepage_hot";
                // The source tag homepage_hot_task is passed through and any other tag falls back
                // to homepage_hot; the cell type ends up live_cell whatever the item holds.
                if ("homepage_hot_task".equals(mItem.getSourceTag())) {
                    from = "homepage_hot_task";
                }
                String cellType = "live_cell";
                if ("live_cell".equals(mItem.getCellType())) {
                    cellType = "live_cell";
                }
                LG.d("DrawHolderLive", "from default: " + from + ", " + cellType);

                cell = mController.createLiveCell(from, cellType);
            }
            // A null cell leaves the container and controller untouched; when the cell completes,
            // the adapter callback is told the page has rendered.
            if (cell != null) {
                cell.setCompleteCallback(new Callback<Void>() {
                    @Override
                    public void onComplete(Void callback) {
                        mItemCallback.notifyPageRendered();
                    }
                });
                // The container is cleared before each add and in onRelease.
                mLiveContainer.removeAllViews();
                mLiveContainer.addView(cell.getView());
                mController.show();
            }
        }

    }

    @Override
    public void onShow() {
        super.onShow();
        // The selected-item notice goes out only when a controller exists, which needs a prior
        // bind, while the show time is always recorded.
        if (mController != null) {
            mController.resume();
            if (mItemCallback != null) {
                mItemCallback.onItemSelected(mItem);
            }
        }
        mShowStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mController != null) {
            mController.resume();
        }
        mResumeStartTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mController != null) {
            mController.pause();
        }

        // The show time takes priority: when both times are open, only the show span is reported
        // here and the resume time stays open for the next pause or stop to report.
        if (0 != mShowStartTime) {
            reportPreviewOver((System.currentTimeMillis() - mShowStartTime));
            mShowStartTime = 0;
        } else if (0 != mResumeStartTime) {
            reportPreviewOver((System.currentTimeMillis() - mResumeStartTime));
            mResumeStartTime = 0;
        }

        LG.d("DrawHolderLive", "pause");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mController != null) {
            mController.pause();
        }

        // Same reporting as onPause, so a stop right after a pause finds the reported time already
        // cleared and sends nothing for it.
        if (0 != mShowStartTime) {
            reportPreviewOver((System.currentTimeMillis() - mShowStartTime));
            mShowStartTime = 0;
        } else if (0 != mResumeStartTime) {
            reportPreviewOver((System.currentTimeMillis() - mResumeStartTime));
            mResumeStartTime = 0;
        }

        LG.d("DrawHolderLive", "stop");
    }

    @Override
    protected void onRelease() {
        // Nulling the controller lets ensurePlayer build a fresh one on the next bind.
        if (mController != null) {
            mController.release();
            mController = null;
        }
        if (mLiveContainer != null) {
            mLiveContainer.removeAllViews();
        }
    }

    private void ensurePlayer(Context context, DrawItem item) {
        if (mController == null) {
            mController = LiveController.create(context, item);
        }
    }
}
