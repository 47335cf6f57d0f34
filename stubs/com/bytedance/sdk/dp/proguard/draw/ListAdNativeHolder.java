/*
 * Stand-in for the content feed SDK's draw-feed native ad page (com.bytedance.sdk.dp.proguard.draw.ListAdNativeHolder,
 * not served): loads one ad for its entry and shows it.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.utils.InnerManager;

import java.util.List;

import unnamed.AdListener;
import unnamed.AdLoader;
import unnamed.AdManager;
import unnamed.AdRequestParams;
import unnamed.DrawHolderHost;
import unnamed.DrawItem;

class ListAdNativeHolder extends DrawHolder<DrawItem> {
    private final AdListener ad;
    private DrawHolderHost loaded;

    ListAdNativeHolder(int tabType, AdListener ad, DrawAdapter.DrawItemCallback callback, DPWidgetDrawParams params) {
        this.ad = ad;
    }

    @Override
    protected Object getLayoutId() {
        return new FrameLayout(InnerManager.getContext());
    }

    @Override
    protected void onBindItem(boolean first, DrawItem item, int position, @NonNull final View view) {
        AdManager.getInstance().loadAd(ad, AdRequestParams.getInstance().setKey(item.getItemKey()), new AdLoader.LoadCallback() {
            @Override
            public void onAdLoaded(List<DrawHolderHost> ads) {
                loaded = ads.get(0);
                View adView = loaded.getView();
                if (adView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) adView.getParent()).removeView(adView);
                }
                ((FrameLayout) view).removeAllViews();
                ((FrameLayout) view).addView(adView);
            }

            @Override
            public void onAdLoadFailed(int code, String message) {
            }
        });
    }

    @Override
    protected void onRelease() {
        if (loaded != null) {
            loaded.destroy();
            loaded = null;
        }
    }
}
