/*
 * Stand-in for the content feed SDK's news list adapter (com.bytedance.sdk.dp.proguard.news.NewsAdapter,
 * not served): the rows of the news list (articles, videos, the client's feed ads, the server's ad
 * entries, the banner and the host's stick view). A row's dislike mark goes to the listener; a row
 * that asks for its entry to go (its ad failed) has it removed.
 */
package com.bytedance.sdk.dp.proguard.news;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.DPWidgetNewsParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPBanner;
import com.bytedance.sdk.dp.proguard.adapter.BaseViewHolder2;
import com.bytedance.sdk.dp.proguard.adapter.MultiTypeAdapter2;
import com.bytedance.sdk.dp.proguard.holder.BaseItemHolder;
import com.bytedance.sdk.dp.proguard.holder.ItemFactory;

import unnamed.AdItem;
import unnamed.AdListener;
import unnamed.AdManager;
import unnamed.DrawHolderHost;
import unnamed.DrawItem;
import unnamed.StickItem;

class NewsAdapter extends MultiTypeAdapter2 {
    interface NewsAdapterListener {
        boolean isResumed();

        Activity getActivity();

        void onItemShown(DrawItem item, long requestTimeMs, long showDuration);

        void onDislike(View view, Object item);
    }

    NewsAdapter(Context context, NewsAdapterListener listener, AdListener feedAd, DPWidgetNewsParams params, String categoryId) {
        this(new Rows(context, listener, feedAd, params));
    }

    private NewsAdapter(Rows rows) {
        super(rows);
        rows.adapter = this;
    }

    /** An ad's show state changed: its row is drawn again. */
    void updateAdState(long adId, int status) {
        redrawAd(adId);
    }

    /** An ad's download progressed: its row is drawn again. */
    void updateDownloadState(long adId, int value) {
        redrawAd(adId);
    }

    private void redrawAd(long adId) {
        for (int i = 0; i < getHolders().size(); i++) {
            BaseItemHolder holder = getHolders().get(i);
            if (holder instanceof AdRow && ((AdRow) holder).ad != null && ((AdRow) holder).ad.getId() == adId) {
                notifyItemChanged(i);
            }
        }
    }

    private static class Rows implements ItemFactory {
        private final Context context;
        private final NewsAdapterListener listener;
        private final AdListener feedAd;
        private final DPWidgetNewsParams params;
        NewsAdapter adapter;

        Rows(Context context, NewsAdapterListener listener, AdListener feedAd, DPWidgetNewsParams params) {
            this.context = context;
            this.listener = listener;
            this.feedAd = feedAd;
            this.params = params;
        }

        @Override
        public BaseItemHolder createItemHolder(Object item) {
            ItemHolder<?> row;
            if (item instanceof StickItem) {
                return new NewsStickHolder((StickItem) item);
            } else if (item instanceof BannerGroupItem) {
                return new BannerRow((BannerGroupItem) item);
            } else if (item instanceof AdItem) {
                row = new AdRow((AdItem) item, feedAd, listener);
            } else if (item instanceof DrawItem && ((DrawItem) item).isAd()) {
                row = new NewsAdMixHolder((DrawItem) item, params.mRoundCornerStyle);
            } else if (item instanceof DrawItem && ((DrawItem) item).isVideo()) {
                row = new VideoHolder((DrawItem) item, listener);
            } else if (item instanceof DrawItem) {
                row = new ArticleRow((DrawItem) item, listener);
            } else {
                return null;
            }
            row.context = context;
            row.listener = (view, entry) -> {
                if (view == null) {
                    adapter.removeItem(entry);
                }
            };
            return row;
        }
    }

    /** An article: title, source and comment count, and the dislike mark. */
    private static class ArticleRow extends ItemHolder<DrawItem> {
        private final NewsAdapterListener adapterListener;

        ArticleRow(DrawItem item, NewsAdapterListener adapterListener) {
            super(item);
            this.adapterListener = adapterListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ttdp_news_item_text;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder2 holder) {
            holder.setText(R.id.ttdp_news_item_title, item.getTitle());
            holder.setText(R.id.ttdp_news_item_source, item.isStick() ? "置顶 · " + item.getSource() : item.getSource());
            holder.getView(R.id.ttdp_news_item_dislike).setOnClickListener(v -> adapterListener.onDislike(v, item));
            adapterListener.onItemShown(item, 0, 0);
        }
    }

    /** One of the client's feed ads, taken from the slot's loaded ads when first shown. */
    private static class AdRow extends ItemHolder<AdItem> {
        private final AdListener feedAd;
        private final NewsAdapterListener adapterListener;
        DrawHolderHost ad;

        AdRow(AdItem item, AdListener feedAd, NewsAdapterListener adapterListener) {
            super(item);
            this.feedAd = feedAd;
            this.adapterListener = adapterListener;
        }

        @Override
        public int getLayoutId() {
            return R.layout.ttdp_news_item_ad;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder2 holder) {
            if (ad == null) {
                ad = AdManager.getInstance().takeAd(feedAd);
            }
            FrameLayout frame = (FrameLayout) holder.getView(R.id.ttdp_news_item_ad_frame);
            frame.removeAllViews();
            if (ad == null) {
                return;
            }
            View adView = ad.getView();
            if (adView.getParent() instanceof ViewGroup) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
            frame.addView(adView);
            ad.bindActivity(adapterListener.getActivity());
        }
    }

    /** The banner: one line per entry. */
    private static class BannerRow extends com.bytedance.sdk.dp.proguard.adapter.BaseItemHolder<BannerGroupItem> {
        BannerRow(BannerGroupItem item) {
            super(item);
        }

        @Override
        public int getLayoutId() {
            return R.layout.ttdp_news_item_banner;
        }

        @Override
        public void onBindViewHolder(BaseViewHolder2 holder) {
            LinearLayout container = (LinearLayout) holder.getView(R.id.ttdp_news_banner_container);
            container.removeAllViews();
            for (DPBanner.BannerItem banner : item.banners) {
                TextView line = new TextView(container.getContext());
                line.setText(banner.getTitle());
                container.addView(line);
            }
        }
    }
}
