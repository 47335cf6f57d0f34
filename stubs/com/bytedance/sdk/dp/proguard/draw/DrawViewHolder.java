/*
 * Stand-in for the content feed SDK's ad overlay base (com.bytedance.sdk.dp.proguard.draw.DrawViewHolder,
 * not served): an overlay (card, coupon) over a draw-feed video ad. Overlays override either name
 * of each hook (bind/onBind, hideCards/hide, onProgress/onProgressUpdate, getClickViews/getClickableViews,
 * getCardViews/getExposeViews); the first hands on to the second.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.DrawHolderHost;

public abstract class DrawViewHolder {
    protected final View itemView;
    protected final DrawHolderHost host;
    /** 1: a big card fades in over the small one. */
    protected int cardStyle = 1;

    public DrawViewHolder(View itemView, DrawHolderHost host) {
        this.itemView = itemView;
        this.host = host;
    }

    /** The overlays of a video ad's view: its card and its coupon. */
    public static List<DrawViewHolder> create(View itemView, DrawHolderHost host) {
        return Arrays.asList(new AdCardViewHolder(itemView, host), new AdCouponHolder(itemView, host));
    }

    /** The description followed by the label, the label greyed. */
    protected CharSequence formatDesc(Context context, String desc, String label) {
        SpannableStringBuilder text = new SpannableStringBuilder(desc == null ? "" : desc);
        if (!TextUtils.isEmpty(label)) {
            text.append(' ');
            int start = text.length();
            text.append(label);
            text.setSpan(new ForegroundColorSpan(0x99FFFFFF), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    public void bind() {
        onBind();
    }

    public void onBind() {
    }

    public void hideCards() {
        hide();
    }

    public void hide() {
    }

    public void onProgress(long current, long duration) {
        onProgressUpdate(current, duration);
    }

    public void onProgressUpdate(long current, long total) {
    }

    public List<View> getClickViews() {
        return getClickableViews();
    }

    public List<View> getClickableViews() {
        return new ArrayList<>();
    }

    public List<View> getCardViews() {
        return getExposeViews();
    }

    public List<View> getExposeViews() {
        return new ArrayList<>();
    }
}
