package com.garrilix.common.app;

import unnamed.AppConfig;
import unnamed.PreferenceStore;

/**
 * The signed-in user's session.
 */
public final class AppSession {
    private static final AppSession INSTANCE = new AppSession();

    private AppSession() {
    }

    public static AppSession getInstance() {
        return INSTANCE;
    }

    /** Forgets the user's token and ids (the server ended the session) and tells the screens. */
    public void logout() {
        PreferenceStore.putString(AppConfig.KEY_TOKEN, "");
        PreferenceStore.putString(AppConfig.KEY_USER_ID, "");
        PreferenceStore.putString(AppConfig.KEY_UID, "");
        AppKT.getAppViewModelInstance().getLoginState().postValue(false);
    }
}
