package com.garrilix.common.app;

/**
 * Leaves the app.
 */
public final class AppManager {
    private static final AppManager INSTANCE = new AppManager();

    private AppManager() {
    }

    public static AppManager getInstance() {
        return INSTANCE;
    }

    /** Closes every screen of the app. */
    public void exitApp() {
        AppActivityManager.getInstance().finishAll();
    }
}
