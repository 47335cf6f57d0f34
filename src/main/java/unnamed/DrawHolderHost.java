/*
 * Holds one ad, with a view built on first use, its texts, its extras map and, for a video, a
 * 15-second play run by a timer on the main thread. For a video, the view is a frame holding a
 * caption, the inflated overlay layout and a zero-size EmptyView. The EmptyView's attach calls
 * play, which posts a one-second tick. Each tick advances the position, pushes it to the overlay
 * holders and reposts itself until the end, when the play listener hears onComplete. The
 * EmptyView's detach calls pause, which cancels the tick and reports the position. A bound
 * Callback hears the show and each tap, and release or destroy stops the ticks and takes the view
 * out.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.draw.DrawViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A loaded ad as the feed hosts it (made by AdManager, which stands in for the ad service): its
 * view, its texts, and for a video ad its play. A video ad plays while its view's EmptyView is on
 * screen: it starts, ticks its progress each second over its duration to the overlays (card,
 * coupon), pauses (the play listener's onProgress and onPause) when taken off screen, or when the
 * paused page takes its EmptyView out, and continues when put back.
 */
public class DrawHolderHost {
    /**
     * This class calls onStart on the first attach, onContinue on later ones, onProgress then
     * onPause on a detach mid-play, and onComplete at the end.
     */
    public interface PlayListener {
        void onStart();

        void onBufferProgress(long buffered, long duration);

        void onRetry();

        void onProgress(long position, long duration);

        void onComplete(long duration);

        void onError();

        /**
         * percent is the position as a share of the duration times 100, and currentTime is the
         * position in ms, both cut to int.
         */
        void onPause(int percent, int currentTime);

        void onContinue();
    }

    /** Hears a full-screen show of the ad. */
    public interface ShowCallback {
        void onShow();

        void onClose();
    }

    /**
     * Set by bindToActivity: onShow fires at bind time and onClick on each tap of the view.
     */
    public interface Callback {
        void onError(int code, String msg);

        void onShow();

        void onClick();
    }

    /**
     * Each tick both waits this long and advances the play by this much, so the position moves
     * 1000 ms per real second.
     */
    private static final long TICK_MS = 1000;

    private final long id;
    private final String codeId;
    private final boolean video;
    /**
     * 15000 ms for a video and 0 for a card; only the video view carries the EmptyView that starts
     * play.
     */
    private final long duration;
    /**
     * Holds the ad code id under ad_code_id; getExtras returns this same map, so a caller's
     * changes show here.
     */
    private final Map<String, Object> extras = new HashMap<>();
    /**
     * Ticks run on the main thread, where attach and detach callbacks also arrive, so position and
     * started are touched by one thread only.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Filled once when the video view is built; every tick hands the position to each holder.
     */
    private final List<DrawViewHolder> overlays = new ArrayList<>();
    private PlayListener playListener;
    private Callback callback;
    private View view;
    /**
     * Played ms, from 0 up to duration; it is never reset, so a finished ad stays at its end.
     */
    private long position;
    /**
     * Set by the first play; it tells onStart from onContinue and keeps a finished ad from
     * starting again.
     */
    private boolean started;

    DrawHolderHost(long id, String codeId, boolean video) {
        this.id = id;
        this.codeId = codeId;
        this.video = video;
        this.duration = video ? 15000 : 0;
        extras.put("ad_code_id", codeId);
    }

    public long getId() {
        return id;
    }

    /** The ad's own entry: this ad. */
    public DrawHolderHost getAdItem() {
        return this;
    }

    public String getName() {
        return "示例商家";
    }

    public String getDescription() {
        return "限时优惠，点击了解详情";
    }

    public String getLabel() {
        return "广告";
    }

    public String getButtonText() {
        return "立即查看";
    }

    public String getIconUrl() {
        return null;
    }

    public Map getExtras() {
        return extras;
    }

    public long getAdDuration() {
        return duration;
    }

    public void setPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    /**
     * The view is built once and kept. Its click listener reads the callback at tap time, so a
     * Callback bound later still hears taps.
     */
    public View getView() {
        if (view == null) {
            view = video ? createVideoView() : createCardView();
            view.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onClick();
                }
            });
        }
        return view;
    }

    /**
     * The activity is not used: binding stores the callback and reports onShow at once, and a null
     * callback clears any earlier one.
     */
    public void bindToActivity(Activity activity, Callback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onShow();
        }
    }

    public void bindActivity(Activity activity) {
        bindToActivity(activity, null);
    }

    /** Shows the ad full screen over the activity until it is closed. */
    public void show(Activity activity, final ShowCallback showCallback) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        View content = getView();
        // A view can have only one parent, so it is taken out of the feed first; otherwise
        // setContentView would throw.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        dialog.setContentView(content);
        // Fires on any dismissal, the back key included.
        dialog.setOnDismissListener(d -> {
            if (showCallback != null) {
                showCallback.onClose();
            }
        });
        dialog.show();
        if (showCallback != null) {
            showCallback.onShow();
        }
    }

    /**
     * Removing the view detaches its EmptyView, which calls pause; the listener is still set at
     * that point, so it hears onProgress and onPause.
     */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public void destroy() {
        // release runs before the listeners are cleared, so a playing video still reports its
        // pause to them.
        release();
        playListener = null;
        callback = null;
    }

    private View createCardView() {
        Context context = com.bytedance.sdk.dp.utils.InnerManager.getContext();
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFF7E6);
        int pad = com.bytedance.sdk.dp.utils.DisplayUtils.dp2px(12);
        card.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(getName() + "：" + getDescription());
        title.setTextColor(0xFF222222);
        card.addView(title);
        TextView mark = new TextView(context);
        mark.setText(getLabel() + " · " + getButtonText());
        mark.setTextColor(0xFF999999);
        card.addView(mark);
        return card;
    }

    private View createVideoView() {
        Context context = com.bytedance.sdk.dp.utils.InnerManager.getContext();
        FrameLayout frame = new FrameLayout(context);
        frame.setBackgroundColor(0xFF2B2D42);
        TextView screen = new TextView(context);
        screen.setText("广告视频");
        screen.setTextColor(Color.WHITE);
        frame.addView(screen, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The frame is passed only for its layout params; the overlay is not attached until the
        // next line.
        View overlay = LayoutInflater.from(context).inflate(R.layout.ttdp_draw_ad_view, frame, false);
        frame.addView(overlay);
        // The holders that DrawViewHolder.create returns for the inflated layout are each bound
        // once here.
        overlays.addAll(DrawViewHolder.create(overlay, this));
        for (DrawViewHolder holder : overlays) {
            holder.bind();
        }
        View emptyView = new EmptyView(context);
        // Added at 0 by 0 pixels, so it cannot be seen but still attaches and detaches with the
        // frame.
        frame.addView(emptyView, 0, 0);
        emptyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                play();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                pause();
            }
        });
        return frame;
    }

    /**
     * Returns at once for an ad already played to its end, so reattaching a finished ad does
     * nothing.
     */
    private void play() {
        if (started && position >= duration) {
            return;
        }
        if (playListener != null) {
            if (started) {
                playListener.onContinue();
            } else {
                playListener.onStart();
            }
        }
        started = true;
        handler.postDelayed(tick, TICK_MS);
    }

    private void pause() {
        handler.removeCallbacks(tick);
        if (started && position < duration && playListener != null) {
            playListener.onProgress(position, duration);
            // A pause at 6000 ms of 15000 reports 6000 * 100 / 15000 = 40 percent. position <
            // duration means duration > 0, so this never divides by zero.
            playListener.onPause((int) (position * 100 / duration), (int) position);
        }
    }

    /** The view whose leaving the screen pauses the video (the page takes it out when paused). */
    private static class EmptyView extends View {
        EmptyView(Context context) {
            super(context);
        }
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // min caps the position at duration, so a duration that is not a multiple of 1000 ends
            // exactly; the run that reaches it calls onComplete and does not repost.
            position = Math.min(position + TICK_MS, duration);
            for (DrawViewHolder holder : overlays) {
                holder.onProgress(position, duration);
            }
            if (position >= duration) {
                if (playListener != null) {
                    playListener.onComplete(duration);
                }
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };
}
