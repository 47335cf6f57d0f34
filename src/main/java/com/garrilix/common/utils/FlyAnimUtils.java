package com.garrilix.common.utils;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import unnamed.ActivityUtils;

/** The fly-to-target animation of a finished crossword cell. */
public final class FlyAnimUtils {

    private FlyAnimUtils() {
    }

    /** Flies {@code count} copies of {@code source} to {@code target} inside {@code container}. */
    public static void fly(ImageView source, FrameLayout target, Activity activity, FrameLayout container, int count) {
        ActivityUtils.playCompleteAnim(source, target, activity, container, count);
    }
}
