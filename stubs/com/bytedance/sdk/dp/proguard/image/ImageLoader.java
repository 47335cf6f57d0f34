/*
 * Stand-in for the content feed SDK's image loader (com.bytedance.sdk.dp.proguard.image.ImageLoader,
 * not served): requests are carried out by Glide.
 */
package com.bytedance.sdk.dp.proguard.image;

import android.content.Context;

public class ImageLoader {
    private final Context context;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest load(String url) {
        return new ImageRequest(context, url);
    }
}
