/*
 * Shows one list row that hosts a draw-style ad for a feed item, optionally styled as a rounded
 * card. Binding stores the view holder and calls loadAd, which either requests an ad for the
 * item's source or reuses the one already held. The loaded ad is bound to the hosting Activity and
 * its view is placed into the row's ad frame. The held ad is shared between the load callback and
 * the bind path, and recycling releases it so the next bind loads a fresh one.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;
import com.bytedance.sdk.dp.utils.DisplayUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

import unnamed.AdManager;
import unnamed.AdRequestBuilder;
import unnamed.DrawHolderHost;
import unnamed.DrawItem;
import unnamed.DrawLoader;

class NewsAdMixHolder extends ItemHolder<DrawItem> {

    /**
     * Set on each bind and read later by refreshAdView, which may run from the asynchronous load
     * callback.
     */
    private BaseViewHolder2 holder;
    private boolean isCardStyle;

    private DrawHolderHost adData;

    public NewsAdMixHolder(DrawItem item, boolean isCardStyle) {
        super(item);
        this.isCardStyle = isCardStyle;
    }

    private void refreshAdView() {
        // Skips an ad whose ad item id differs from the bound item's group id, so an ad loaded for
        // one item is not shown in a row for another.
        if (item == null || adData == null || adData.getAdItem().getId() != item.getGroupId()) {
            return;
        }

        FrameLayout adFrame = (FrameLayout) holder.findViewById(R.id.ttdp_news_item_ad_frame_mix);

        bindAd(holder, adData);
        View adView = adData.getView();
        // A view can have only one parent, so the ad view is moved in only while it is detached;
        // one that is already attached is left where it is.
        if (adView != null && adView.getParent() == null) {
            adFrame.removeAllViews();
            adFrame.addView(adView);
        }
    }

    private void bindAd(final BaseViewHolder2 holder, final DrawHolderHost dbAdData) {
        if (dbAdData == null || holder == null) {
            return;
        }

        // Binding needs an Activity, so a row whose context is not one gets no ad binding.
        final Activity activity = holder.itemView.getContext() instanceof Activity ? ((Activity) holder.itemView.getContext()) : null;
        if (activity == null) {
            return;
        }

        dbAdData.bindToActivity(activity, new DrawHolderHost.Callback() {
            @Override
            public void onError(int code, String msg) {
                if (listener != null) {
                    listener.onItemClick(null, item);
                }
            }

            @Override
            public void onShow() {

            }

            @Override
            public void onClick() {
            }
        });
    }

    private void loadAd(final DrawItem drawItem) {
        // An ad already held is reused without a new request; otherwise only the first ad of a
        // non-empty result is kept, and load errors are ignored.
        if (adData == null) {
            AdRequestBuilder builder = AdRequestBuilder.obtain();
            builder.setSource(drawItem.getSource());
            builder.setDrawItem(drawItem);
            AdManager.getInstance().loadDrawAd(context, builder, new DrawLoader.LoadCallback() {
                @Override
                public void onSuccess(List<DrawHolderHost> ads) {
                    if (ads != null && !ads.isEmpty()) {
                        adData = ads.get(0);
                        refreshAdView();
                    }
                }

                @Override
                public void onError(int code, String msg) {

                }
            });

        } else {
            refreshAdView();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttdp_item_news_ad_mix;
    }

    @Override
    public void onViewRecycled(BaseViewHolder2 holder) {
        super.onViewRecycled(holder);
        // Clearing the field after release makes the next bind request a new ad instead of reusing
        // the one tied to the old row.
        if (adData != null) {
            adData.release();
            adData = null;
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder2 holder) {
        this.holder = holder;
        if (item == null) {
            return;
        }
        if (isCardStyle) {
            holder.itemView.setBackgroundColor(InnerManager.getContext().getResources().getColor(R.color.ttdp_white_color));
            holder.itemView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // Clips the row to its current size with 15 dp rounded corners;
                    // setClipToOutline below makes the clipping take effect.
                    outline.setRoundRect(new Rect(0, 0, view.getWidth(), view.getHeight()), DisplayUtils.dpToPx(15.0F));
                }
            });
            holder.itemView.setClipToOutline(true);
        }
        loadAd(item);
    }

    @Override
    public void adjustItemMargins(View itemView) {
        if (isCardStyle) {
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            if (layoutParams != null) {
                // The cast expects the row to be laid out by a RecyclerView; card rows get 12 dp
                // left and right margins.
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) layoutParams;
                lp.leftMargin = DisplayUtils.dpToPx(12.0F);
                lp.rightMargin = DisplayUtils.dpToPx(12.0F);
                itemView.setLayoutParams(lp);
            }
        }
    }

}
