/*
 * Stand-in for the content feed SDK's image request (com.bytedance.sdk.dp.proguard.image.ImageRequest,
 * not served): the options given, carried out by Glide; without a URL the view gets a plain grey.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageRequest {
    private static final int PLACEHOLDER = 0xFFDDDDDD;
    private final Context context;
    private final String url;
    private boolean centerCrop;
    private int width;
    private int height;
    private String tag;
    private Bitmap.Config config;
    private boolean noCache;
    private boolean fadeIn;

    ImageRequest(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    public ImageRequest centerCrop() {
        centerCrop = true;
        return this;
    }

    public ImageRequest resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageRequest setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public ImageRequest setConfig(Bitmap.Config config) {
        this.config = config;
        return this;
    }

    public ImageRequest noCache() {
        noCache = true;
        return this;
    }

    public ImageRequest fadeIn() {
        fadeIn = true;
        return this;
    }

    public void into(ImageView view) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(new ColorDrawable(PLACEHOLDER));
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(context).load(url).placeholder(new ColorDrawable(PLACEHOLDER));
        if (centerCrop) {
            request = request.centerCrop();
        }
        if (width > 0 && height > 0) {
            request = request.override(width, height);
        }
        if (config == Bitmap.Config.RGB_565) {
            request = request.format(DecodeFormat.PREFER_RGB_565);
        }
        if (noCache) {
            request = request.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        if (fadeIn) {
            request = request.transition(DrawableTransitionOptions.withCrossFade());
        }
        request.into(view);
    }
}
