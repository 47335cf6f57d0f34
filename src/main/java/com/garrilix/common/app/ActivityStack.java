package com.garrilix.common.app;

import android.app.Activity;
import android.content.Intent;

import com.garrilix.walk.home.activity.HomeActivity;

/**
 * Moves within the app's stack of screens.
 */
public final class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    /** Closes every screen above the home page and shows it. */
    public void backToHome(Activity from) {
        if (from == null) {
            return;
        }
        Intent intent = new Intent(from, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        from.startActivity(intent);
    }
}
