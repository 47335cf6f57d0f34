package com.garrilix.common.utils;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

import unnamed.Logger2;

import com.garrilix.common.app.AppActivityManager;

/**
 * Opens a page by its route path ("/group/Name"): the activity registered for the path, started
 * from the top activity. A path that no page has registered opens nothing.
 */
public final class RouterUtils {
    private static final Map<String, Class<? extends Activity>> ROUTES = new HashMap<>();

    private RouterUtils() {
    }

    public static void register(String path, Class<? extends Activity> page) {
        ROUTES.put(path, page);
    }

    public static void navigate(String path) {
        Class<? extends Activity> page = ROUTES.get(path);
        Activity top = AppActivityManager.getInstance().getTopActivity();
        if (page == null || top == null) {
            Logger2.w("RouterUtils", "no page for " + path);
            return;
        }
        top.startActivity(new Intent(top, page));
    }
}
