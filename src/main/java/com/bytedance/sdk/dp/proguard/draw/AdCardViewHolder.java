/*
 * Binds an ad's small card and, when cardStyle is 1, a big card inside the item view, then fades
 * the big card in five seconds after the first progress update that finds it hidden. bind has to
 * run first, because it looks up every view the other methods use and clears fadeQueued for the
 * new item. All delayed work goes through one main-looper Handler, so hideCards and the close view
 * cancel a pending fade by clearing its callbacks. The fade animation is built once and reused.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

import unnamed.DrawHolderHost;

class AdCardViewHolder extends DrawViewHolder {
    /**
     * Bound to the main looper, so the posted fade touches views on the UI thread.
     * removeCallbacksAndMessages(null) drops everything posted here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Set when a fade is posted and cleared only in bind. After hideCards or the close view cancel
     * a fade, no new fade is queued until the next bind.
     */
    private boolean fadeQueued;
    private Animation animation;
    /**
     * Lazily builds a 500 ms alpha fade from 0 to 1 with an accelerating curve, caches it in
     * animation, and returns the same instance for every fade.
     */
    private Animation getFadeAnimation() {
        if (animation == null) {
            final Animation animIn = new AlphaAnimation(0.0f, 1.0f);
            animIn.setDuration(500);
            animIn.setInterpolator(new AccelerateInterpolator());
            animation = animIn;
        }
        return animation;
    }

    private View smallCardLayout;
    private View smallCardButton;

    private View bigCardLayout;
    private ImageView iconView;
    private TextView titleView;
    private TextView descView;
    private TextView liveRoomText;
    private View bigCardButton;
    private View closeView;
    public AdCardViewHolder(View itemView, DrawHolderHost host) {
        super(itemView, host);
    }

    @Override
    public void hideCards() {
        // Cancels a pending fade first, otherwise the delayed runnable would make the big card
        // visible again after it was hidden.
        handler.removeCallbacksAndMessages(null);
        if (smallCardLayout != null) {
            smallCardLayout.setVisibility(View.GONE);
        }
        if (bigCardLayout != null) {
            bigCardLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void bind() {
        fadeQueued = false;
        smallCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_small_card2_layout);
        TextView authorTv = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_source);
        authorTv.setText(String.format("@%s", host.getName()));
        TextView descTV = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc_tv);
        descTV.setText(formatDesc(smallCardLayout.getContext(), host.getDescription(), host.getLabel()));
        smallCardButton = smallCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
        TextView roomTV = smallCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
        roomTV.setText(host.getButtonText());
        smallCardLayout.setVisibility(View.VISIBLE);

        // Big-card views are looked up only for style 1. For other styles the fields keep whatever
        // an earlier bind set, which is null on a fresh holder.
        if (cardStyle == 1) {
            bigCardLayout = itemView.findViewById(R.id.ttdp_draw_item_video_ad_big_card1_layout);
            iconView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_icon);
            titleView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_title);
            descView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_desc);
            liveRoomText = bigCardLayout.findViewById(R.id.ttdp_enter_live_room_tv);
            bigCardButton = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_btn);
            closeView = bigCardLayout.findViewById(R.id.ttdp_draw_item_video_ad_close);

            // The icon is center-cropped into a 30 dp square before it is set on iconView.
            ImageRequest request = ImageLoader.with(iconView.getContext()).load(host.getIconUrl());
            request.centerCrop();
            request.resize(DisplayUtils.dp2px(30.0f), DisplayUtils.dp2px(30.0f));
            request.into(iconView);
            titleView.setText(host.getName());
            descView.setText(host.getDescription());
            liveRoomText.setText(host.getButtonText());

            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears a fade that is still pending, so the card cannot reappear after the
                    // user closes it.
                    handler.removeCallbacksAndMessages(null);
                    bigCardLayout.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public List<View> getCardViews() {
        // The list always has two entries, and the second is null when no big card has been bound.
        List<View> views = new ArrayList<>();
        views.add(smallCardLayout);
        views.add(bigCardLayout);
        return views;
    }

    @Override
    public List<View> getClickViews() {
        // The small-card button is always a click target. Style 1 adds the icon, title,
        // description and big button, while the close view is left out because it has its own
        // listener.
        List<View> views = new ArrayList<>();
        views.add(smallCardButton);
        if (cardStyle == 1) {
            views.add(iconView);
            views.add(titleView);
            views.add(descView);
            views.add(bigCardButton);
        }
        return views;
    }

    @Override
    public void onProgress(long current, long duration) {
        // Once a fade is queued or the big card is visible, progress updates queue no further fade.
        if (bigCardLayout == null || fadeQueued || bigCardLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        // For example, an update at 1 s posts the fade, the card shows at about 6 s, and every
        // update in between returns early.
        fadeQueued = true;
        // fade the big card in after 5 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                bigCardLayout.startAnimation(getFadeAnimation());
                bigCardLayout.setVisibility(View.VISIBLE);
            }
        }, 5000);
    }
}
