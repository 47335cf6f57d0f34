package com.garrilix.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows the app's activities (AppContext registers it for the lifecycle callbacks): which are
 * open, bottom first, and which one the user sees.
 */
public final class AppActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final AppActivityManager INSTANCE = new AppActivityManager();

    private final List<Activity> activities = new ArrayList<>();

    private AppActivityManager() {
    }

    public static AppActivityManager getInstance() {
        return INSTANCE;
    }

    /** The activity on top of the stack; null when none is open. */
    public Activity getTopActivity() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1);
    }

    /** Finishes every open activity. */
    public void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // A resumed activity is the one on top, even if it was created before another one.
        activities.remove(activity);
        activities.add(activity);
        AppContext.pageSource = activity.getClass().getSimpleName();
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
